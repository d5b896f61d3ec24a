package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoDeleteCaptionWithHttpInfo.
class `ManageVideosApi$videoDeleteCaptionWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
