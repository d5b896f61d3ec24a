/*
 * Deserializes player settings and converts them into PlayerOptions through toSettings. Color
 * strings become Android color ints, and a comma-separated speed string becomes a float list. A
 * bad key color falls back to white, bad caption colors become null, and a missing or invalid
 * speed list falls back to SpeedDefaults.SPEEDS. A null resumePosition becomes 0.
 */
package player.settings

import android.graphics.Color
import android.util.Log
import kotlinx.serialization.Serializable

/**
 * Log tag for the speed-parsing messages in toSettings.
 */
private const val TAG = "PlaybackSpeedManager"

@Serializable
data class PlayerSettingsResponse(
    val thumbnailUrl: String,
    val controls: String,
    val keyColor: String,
    val captionsFontSize: Int,
    val captionsFontColor: String?,
    val captionsBackgroundColor: String?,
    val uiLanguage: String,
    val showHeatmap: Boolean,
    val fontFamily: String,
    val playbackSpeeds: String?,
    val drmEnabled: Boolean,
    val vastTagUrl: String?,
    val captionsPath: String,
    val seekPath: String,
    val videoUrl: String,
    val resumePosition: Long? = 0,
) {
    fun toSettings(): PlayerOptions = PlayerOptions(
        thumbnailUrl = thumbnailUrl,
        controls = controls,
        keyColor = try {
            // Color.parseColor throws on an unrecognized string, so any failure falls back to
            // white and conversion continues.
            Color.parseColor(keyColor)
        } catch (e: Exception) {
            Color.WHITE
        },
        captionsFontSize = captionsFontSize,
        captionsFontColor = captionsFontColor?.let {
            try {
                // An unparseable caption color becomes null, not a default, so the caption color
                // stays unset.
                Color.parseColor(it)
            } catch (e: Exception) {
                null
            }
        },
        captionsBackgroundColor = captionsBackgroundColor?.let {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                null
            }
        },
        uiLanguage = uiLanguage,
        showHeatmap = showHeatmap,
        fontFamily = fontFamily,
        playbackSpeeds = run {
            val range = SpeedDefaults.SPEED_RANGE
            when {
                // Null, empty or whitespace-only input uses the defaults without parsing.
                playbackSpeeds.isNullOrBlank() -> {
                    Log.d(TAG, "No speed string provided, using defaults")
                    SpeedDefaults.SPEEDS
                }

                else -> try {
                    // For example, "0.5, 3x, 1.5" drops "3x" because toFloatOrNull fails and keeps
                    // [0.5, 1.5] if both lie in SPEED_RANGE. A number outside the range is dropped
                    // the same way.
                    playbackSpeeds.split(",")
                        .mapNotNull { speed ->
                            speed.trim()
                                .toFloatOrNull()
                                ?.takeIf { it in range }
                                ?: speed.trim().also {
                                    // Logs the rejected entry, then the let yields null so
                                    // mapNotNull discards it.
                                    Log.w(TAG, "Invalid speed value: $it")
                                }.let { null }
                        }
                        .also {
                            // If every entry was rejected, the empty list is replaced by
                            // SpeedDefaults.SPEEDS below.
                            if (it.isEmpty()) {
                                Log.w(
                                    TAG,
                                    "No valid speeds found in: $playbackSpeeds, using defaults"
                                )
                            }
                        }
                        .takeIf { it.isNotEmpty() }
                        ?: SpeedDefaults.SPEEDS
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing speeds: $playbackSpeeds", e)
                    SpeedDefaults.SPEEDS
                }
            }
        },
        drmEnabled = drmEnabled,
        vastTagUrl = vastTagUrl,
        videoUrl = videoUrl,
        seekPath = seekPath,
        captionsPath = captionsPath,
        resumePosition = resumePosition ?: 0,
    )
}
