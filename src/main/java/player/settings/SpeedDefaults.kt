/*
 * Holds fallback playback speeds and the inclusive range offered speeds must fall in.
 */
package player.settings

/**
 * The playback speeds offered when the settings give none or none usable, and the range a given
 * speed must lie in to be offered.
 */
object SpeedDefaults {
    val SPEED_RANGE: ClosedFloatingPointRange<Float> = 0.25f..4.0f

    val SPEEDS: List<Float> = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
}
