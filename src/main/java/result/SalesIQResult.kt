/*
 * Each subclass overrides just one getter, so Success reports a null error and Error reports null
 * data and value. isSuccess is simply a type check.
 */
package result

/** The outcome of a chat SDK call: the data when it worked, the error when it failed. */
sealed class SalesIQResult<out T> {
    class Success<T>(override val data: T) : SalesIQResult<T>()

    class Error(override val error: Throwable) : SalesIQResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    open val data: T? get() = null

    /** The data under the name the conversation jobs read it by: null for a failure. */
    val value: T? get() = data

    open val error: Throwable? get() = null
}
