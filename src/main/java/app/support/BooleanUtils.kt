package app.support

/** Null-safe reads of flags that may be missing. */
object BooleanUtils {
    /** Only a flag that is there and true counts as true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = app.common.BooleanUtils.orFalse(value)
}
