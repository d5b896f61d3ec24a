package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoListWithHttpInfo.
class `ManageVideosApi$videoListWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
