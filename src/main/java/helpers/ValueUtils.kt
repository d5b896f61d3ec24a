package helpers

/** Comparisons of values that may be missing. */
object ValueUtils {
    /** Whether [value] is present and greater than [than]; a missing value is not. */
    @JvmStatic
    fun isGreater(value: Long?, than: Int): Boolean = value != null && value > than
}
