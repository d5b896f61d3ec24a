package app.result

/** The outcome of a call of the chat widget: its data when it worked, its error when it failed. */
class ApiResult<T>(val data: T? = null, val error: LanlaNixError? = null) {
    fun isSuccess(): Boolean = error == null

    fun error(): LanlaNixError? = error

    /** The data when the call worked, else null. */
    fun unwrap(): T? = if (isSuccess()) data else null

    override fun toString(): String = if (isSuccess()) "ApiResult(data=$data)" else "ApiResult(error=$error)"
}
