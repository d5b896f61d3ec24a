package app.video.model

import json.JsonKey

/**
 * A video's heatmap: how much of the audience watched each second, keyed by the second; null when
 * the response has none.
 */
data class HeatmapResponse(
    @field:JsonKey("heatmap") val heatmap: Map<String, Int>? = null
)
