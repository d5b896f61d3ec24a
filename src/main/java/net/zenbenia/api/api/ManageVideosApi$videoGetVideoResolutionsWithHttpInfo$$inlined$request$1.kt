package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoGetVideoResolutionsWithHttpInfo.
class `ManageVideosApi$videoGetVideoResolutionsWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
