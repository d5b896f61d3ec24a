package arrays

/** The values of 1-based int enums, as their parsers walk them. */
object IntArrays {
    /** 1 to count in order: ordinals(3) gives [1, 2, 3]. */
    @JvmStatic
    fun ordinals(count: Int): IntArray = IntArray(count) { it + 1 }
}
