package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageCollectionsApi.collectionGetCollectionWithHttpInfo.
class `ManageCollectionsApi$collectionGetCollectionWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
