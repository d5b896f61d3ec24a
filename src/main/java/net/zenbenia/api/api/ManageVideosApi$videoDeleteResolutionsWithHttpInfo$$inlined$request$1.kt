package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoDeleteResolutionsWithHttpInfo.
class `ManageVideosApi$videoDeleteResolutionsWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
