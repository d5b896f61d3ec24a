/*
 * Pairs a srclang string with a label, both nullable and defaulting to null.
 */
package app.video.model

import json.JsonKey

data class CaptionModel(
    @field:JsonKey("srclang") val srclang: String? = null,
    @field:JsonKey("label") val label: String? = null
)
