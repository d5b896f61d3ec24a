package app.collections

/** Small fixed lists of values. */
object Formats {
    /** A list holding the one value; it can't be changed. */
    @JvmStatic
    fun of(value: Int): List<Int> = java.util.Collections.singletonList(value)
}
