package layout

/** Takes a result a caller has no use for. */
object LayoutInflaterUtil {
    /** The value is dropped: the call it came from ran for its effect alone. */
    @JvmStatic
    fun consume(value: Any?) = Unit
}
