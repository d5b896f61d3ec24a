package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoUpdateVideoWithHttpInfo.
class `ManageVideosApi$videoUpdateVideoWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
