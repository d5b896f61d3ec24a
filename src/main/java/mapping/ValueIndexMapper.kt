/*
 * Turns a Float slider value into an Int index by dropping its fraction.
 */
package mapping

/**
 * Maps a slider's value to the index of the option it stands on (the sliders step by 1 over their
 * options' indexes); [kind] numbers the mapping as its caller names it (10: a range slider's thumbs).
 */
class ValueIndexMapper(private val kind: Int) : java.util.function.Function<Float, Int> {
    /**
     * toInt truncates toward zero, so 2.9f gives 2 rather than 3.
     */
    override fun apply(value: Float): Int = value.toInt()
}
