/*
 * Chapter with a required title; start and end are nullable but have no defaults.
 */
package app.video.model

import json.JsonKey

data class ChapterModel(
    @field:JsonKey("title") val title: String,
    @field:JsonKey("start") val start: Int?,
    @field:JsonKey("end") val end: Int?
)
