package app.parcel

object ValueUtils {
    /** prefix, then value, then suffix: ("TorchMode(value=", 1, ')') gives "TorchMode(value=1)". */
    @JvmStatic
    fun concatWithIntAndChar(prefix: String, value: Int, suffix: Char): String = prefix + value + suffix
}
