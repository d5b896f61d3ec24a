/*
 * Success depends on error alone: no error counts as success even with null data. A result holding
 * both data and an error is a failure, so unwrap hides the data that data() still gives.
 */
package app.result

/** The outcome of a call of the chat widget: its data when it worked, its error when it failed. */
class ApiResult<T>(val data: T? = null, val error: LanlaNixError? = null) {
    fun isSuccess(): Boolean = error == null

    fun error(): LanlaNixError? = error

    /** The data, whatever the outcome (null for a failure). */
    fun data(): T? = data

    /** The data when the call worked, else null. */
    fun unwrap(): T? = if (isSuccess()) data else null

    /** The same outcome with other data in place of its own (its error, if any, stays). */
    fun <R> withData(data: R?): ApiResult<R> = ApiResult(data, error)

    override fun toString(): String = if (isSuccess()) "ApiResult(data=$data)" else "ApiResult(error=$error)"
}
