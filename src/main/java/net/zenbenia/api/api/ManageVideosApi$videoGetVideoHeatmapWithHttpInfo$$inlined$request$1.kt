package net.zenbenia.api.api

import app.video.model.HeatmapResponse
import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoGetVideoHeatmapWithHttpInfo.
class `ManageVideosApi$videoGetVideoHeatmapWithHttpInfo$$inlined$request$1` : TypeToken<HeatmapResponse>()
