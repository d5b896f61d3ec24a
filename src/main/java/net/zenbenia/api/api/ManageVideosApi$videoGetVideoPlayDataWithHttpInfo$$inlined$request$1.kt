package net.zenbenia.api.api

import app.video.model.VideoPlayDataModel
import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoGetVideoPlayDataWithHttpInfo.
class `ManageVideosApi$videoGetVideoPlayDataWithHttpInfo$$inlined$request$1` : TypeToken<VideoPlayDataModel>()
