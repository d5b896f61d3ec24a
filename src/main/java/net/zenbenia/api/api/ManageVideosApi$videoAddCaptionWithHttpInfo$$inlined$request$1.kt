package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoAddCaptionWithHttpInfo.
class `ManageVideosApi$videoAddCaptionWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
