/*
 * Groups playback-related fields for one video: a nested VideoSource, caption and seek paths,
 * several alternative URLs, DRM and token flags, caption styling and player interface options.
 * Every field is nullable and defaults to null, and each JsonKey name matches its property name.
 */
package app.video.model

import json.JsonKey

/**
 * A missing value leaves its property null, so every read must handle null. playbackSpeeds,
 * controls and the colour values stay raw strings, and this class does no parsing or validation of
 * them.
 */
data class VideoPlayDataModel(
    @field:JsonKey("video") val video: VideoSource? = null,
    @field:JsonKey("captionsPath") val captionsPath: String? = null,
    @field:JsonKey("seekPath") val seekPath: String? = null,
    @field:JsonKey("thumbnailUrl") val thumbnailUrl: String? = null,
    @field:JsonKey("fallbackUrl") val fallbackUrl: String? = null,
    @field:JsonKey("videoPlaylistUrl") val videoPlaylistUrl: String? = null,
    @field:JsonKey("originalUrl") val originalUrl: String? = null,
    @field:JsonKey("previewUrl") val previewUrl: String? = null,
    @field:JsonKey("controls") val controls: String? = null,
    @field:JsonKey("enableDRM") val enableDRM: Boolean? = null,
    @field:JsonKey("drmVersion") val drmVersion: Int? = null,
    @field:JsonKey("playerKeyColor") val playerKeyColor: String? = null,
    @field:JsonKey("vastTagUrl") val vastTagUrl: String? = null,
    @field:JsonKey("captionsFontSize") val captionsFontSize: Int? = null,
    @field:JsonKey("captionsFontColor") val captionsFontColor: String? = null,
    @field:JsonKey("captionsBackground") val captionsBackground: String? = null,
    @field:JsonKey("uiLanguage") val uiLanguage: String? = null,
    @field:JsonKey("allowEarlyPlay") val allowEarlyPlay: Boolean? = null,
    @field:JsonKey("tokenAuthEnabled") val tokenAuthEnabled: Boolean? = null,
    @field:JsonKey("enableMP4Fallback") val enableMP4Fallback: Boolean? = null,
    @field:JsonKey("showHeatmap") val showHeatmap: Boolean? = null,
    @field:JsonKey("fontFamily") val fontFamily: String? = null,
    @field:JsonKey("playbackSpeeds") val playbackSpeeds: String? = null
)
