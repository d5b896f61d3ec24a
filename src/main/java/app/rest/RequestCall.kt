/*
 * ExecutorRequestCall runs the delegate as before but hands each result, success or failure, to
 * the executor, so the callback runs wherever the executor puts it. Adapters and converters turn
 * calls and bodies into service values.
 */
package app.rest

import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.ResponseBody

/** A call that is run later; its result or failure goes to the callback. */
interface RequestCall {
    fun enqueue(callback: (Result<Any?>) -> Unit)
}

/** A call whose callbacks run on [executor]. */
class ExecutorRequestCall(val executor: Executor, val delegate: RequestCall) : RequestCall {
    override fun enqueue(callback: (Result<Any?>) -> Unit) {
        delegate.enqueue { result -> executor.execute { callback(result) } }
    }
}

/** Makes the value a service method returns from its call. */
interface RequestAdapter {
    fun responseType(): Type

    fun adapt(call: RequestCall): Any
}

/** Turns a response body into a value. */
interface BodyConverter {
    fun convert(body: ResponseBody): Any?
}
