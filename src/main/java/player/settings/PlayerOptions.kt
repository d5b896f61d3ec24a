package player.settings

/**
 * The player's settings as the player uses them: colors already parsed to color ints (caption
 * colors null when absent or unreadable) and the playback speeds as a list of factors.
 */
data class PlayerOptions(
    val thumbnailUrl: String,
    val controls: String,
    val keyColor: Int,
    val captionsFontSize: Int,
    val captionsFontColor: Int?,
    val captionsBackgroundColor: Int?,
    val uiLanguage: String,
    val showHeatmap: Boolean,
    val fontFamily: String,
    val playbackSpeeds: List<Float>,
    val drmEnabled: Boolean,
    val vastTagUrl: String?,
    val videoUrl: String,
    val seekPath: String,
    val captionsPath: String,
    val resumePosition: Long,
)
