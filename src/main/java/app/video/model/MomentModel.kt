/*
 * Labels a point by a nullable timestamp, which has no default, so it must be passed.
 */
package app.video.model

import json.JsonKey

data class MomentModel(
    @field:JsonKey("label") val label: String,
    @field:JsonKey("timestamp") val timestamp: Int?
)
