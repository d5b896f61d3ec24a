package app.parcel

object ValueUtils {
    /** prefix, then value, then suffix: ("TorchMode(value=", 1, ')') gives "TorchMode(value=1)". */
    @JvmStatic
    fun concatWithIntAndChar(prefix: String, value: Int, suffix: Char): String = prefix + value + suffix

    /** The four parts joined in order: ("CallbackEmitter", "{", "x", "}") gives "CallbackEmitter{x}". */
    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String = first + second + third + fourth

    /** A failed ChatResult carrying error; value must not be null (paramName names it in the exception). */
    @JvmStatic
    fun failureResult(value: Any?, paramName: String, error: Any): result.ChatResult {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName)
        return result.ChatResult(null, error)
    }
}
