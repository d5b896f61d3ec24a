package coroutines

object CoroutineUtils {
    /** Throws NullPointerException when value is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
