package net.zenbenia.api.api

import app.video.model.VideoModel
import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoGetVideoWithHttpInfo.
class `ManageVideosApi$videoGetVideoWithHttpInfo$$inlined$request$1` : TypeToken<VideoModel>()
