package app.common

/** Null-safe reads of flags that may be missing. */
object BooleanUtils {
    /** A missing flag counts as false. */
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
