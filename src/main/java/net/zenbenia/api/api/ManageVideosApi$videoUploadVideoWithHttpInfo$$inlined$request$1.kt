package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoUploadVideoWithHttpInfo.
class `ManageVideosApi$videoUploadVideoWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
