package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageCollectionsApi.collectionUpdateCollectionWithHttpInfo.
class `ManageCollectionsApi$collectionUpdateCollectionWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
