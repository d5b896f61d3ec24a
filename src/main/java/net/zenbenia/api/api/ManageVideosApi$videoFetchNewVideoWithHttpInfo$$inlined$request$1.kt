package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoFetchNewVideoWithHttpInfo.
class `ManageVideosApi$videoFetchNewVideoWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
