package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoTranscribeVideoWithHttpInfo.
class `ManageVideosApi$videoTranscribeVideoWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
