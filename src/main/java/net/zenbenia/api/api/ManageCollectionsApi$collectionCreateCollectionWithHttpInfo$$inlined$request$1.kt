package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageCollectionsApi.collectionCreateCollectionWithHttpInfo.
class `ManageCollectionsApi$collectionCreateCollectionWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
