package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageCollectionsApi.collectionDeleteCollectionWithHttpInfo.
class `ManageCollectionsApi$collectionDeleteCollectionWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
