package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoSetThumbnailWithHttpInfo.
class `ManageVideosApi$videoSetThumbnailWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
