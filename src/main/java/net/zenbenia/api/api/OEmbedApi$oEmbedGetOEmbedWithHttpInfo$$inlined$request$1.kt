package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by OEmbedApi.oEmbedGetOEmbedWithHttpInfo.
class `OEmbedApi$oEmbedGetOEmbedWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
