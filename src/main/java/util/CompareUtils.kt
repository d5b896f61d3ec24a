package util

/** Comparisons of plain values. */
object CompareUtils {
    /** Negative, zero or positive as [a] is below, equal to or above [b]. */
    @JvmStatic
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
