package net.zenbenia.api.api

import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoGetVideoStatisticsWithHttpInfo.
class `ManageVideosApi$videoGetVideoStatisticsWithHttpInfo$$inlined$request$1` : TypeToken<Any>()
