package net.zenbenia.api.api

import app.video.model.VideoModel
import com.google.gson.reflect.TypeToken

// Gson type token used by ManageVideosApi.videoReencodeVideoWithHttpInfo.
class `ManageVideosApi$videoReencodeVideoWithHttpInfo$$inlined$request$1` : TypeToken<VideoModel>()
