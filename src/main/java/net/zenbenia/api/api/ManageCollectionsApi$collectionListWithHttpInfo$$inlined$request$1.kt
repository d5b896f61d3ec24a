package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageCollectionsApi.collectionListWithHttpInfo.
class `ManageCollectionsApi$collectionListWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
