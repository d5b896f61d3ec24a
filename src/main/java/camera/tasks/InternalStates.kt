/*
 * Maps state codes with one when expression; any code besides 2 and 3, even an unknown one, gives
 * 0.
 */
package camera.tasks

/**
 * Maps an audio source's state code to the case its calls take: 2 (started) to 1, 3 (released)
 * to 2, and the rest (unconfigured 0, configured 1) to 0.
 */
object InternalStates {
    @JvmStatic
    fun ordinal(state: Int): Int = when (state) {
        2 -> 1
        3 -> 2
        else -> 0
    }
}
