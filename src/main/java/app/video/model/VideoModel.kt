/*
 * Holds one video's metadata as an immutable value in which every property is nullable and
 * defaults to null. Each property carries a JsonKey whose name matches the property name exactly,
 * including hasMP4Fallback. The captions, chapters and moments lists nest the caption, chapter and
 * moment models, while metaTags and transcodingMessages stay untyped lists of Any.
 * availableResolutions and outputCodecs are single strings rather than lists.
 */
package app.video.model

import json.JsonKey
import status.VideoStatus

data class VideoModel(
    @field:JsonKey("videoLibraryId") val videoLibraryId: Long? = null,
    @field:JsonKey("guid") val guid: String? = null,
    @field:JsonKey("title") val title: String? = null,
    @field:JsonKey("dateUploaded") val dateUploaded: String? = null,
    @field:JsonKey("views") val views: Long? = null,
    @field:JsonKey("isPublic") val isPublic: Boolean? = null,
    @field:JsonKey("length") val length: Int? = null,
    @field:JsonKey("status") val status: VideoStatus? = null,
    @field:JsonKey("framerate") val framerate: Double? = null,
    @field:JsonKey("rotation") val rotation: Int? = null,
    @field:JsonKey("width") val width: Int? = null,
    @field:JsonKey("height") val height: Int? = null,
    @field:JsonKey("availableResolutions") val availableResolutions: String? = null,
    @field:JsonKey("outputCodecs") val outputCodecs: String? = null,
    @field:JsonKey("thumbnailCount") val thumbnailCount: Int? = null,
    @field:JsonKey("encodeProgress") val encodeProgress: Int? = null,
    @field:JsonKey("storageSize") val storageSize: Long? = null,
    @field:JsonKey("captions") val captions: List<CaptionModel>? = null,
    @field:JsonKey("hasMP4Fallback") val hasMP4Fallback: Boolean? = null,
    @field:JsonKey("collectionId") val collectionId: String? = null,
    @field:JsonKey("thumbnailFileName") val thumbnailFileName: String? = null,
    @field:JsonKey("averageWatchTime") val averageWatchTime: Long? = null,
    @field:JsonKey("totalWatchTime") val totalWatchTime: Long? = null,
    @field:JsonKey("category") val category: String? = null,
    @field:JsonKey("chapters") val chapters: List<ChapterModel>? = null,
    @field:JsonKey("moments") val moments: List<MomentModel>? = null,
    @field:JsonKey("metaTags") val metaTags: List<Any>? = null,
    @field:JsonKey("transcodingMessages") val transcodingMessages: List<Any>? = null
)
