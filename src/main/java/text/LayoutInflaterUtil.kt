package text

/** Builders of log messages. */
object LayoutInflaterUtil {
    /** A builder holding [prefix], [value] and [suffix], to append more to. */
    @JvmStatic
    fun startBuilder(value: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}
