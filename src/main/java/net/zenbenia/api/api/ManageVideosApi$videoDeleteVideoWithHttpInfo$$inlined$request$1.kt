package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoDeleteVideoWithHttpInfo.
class `ManageVideosApi$videoDeleteVideoWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
