/*
 * Logs each value's toString with android.util.Log at the given priority and tag, then passes the
 * value downstream unchanged.
 */
package app.flow

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on to [collector], logging it under [tag] at the given log priority. */
class ForwardingCollector(
    private val collector: FlowCollector<Any?>,
    private val tag: String,
    private val priority: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        Log.println(priority, tag, "emit: $value")
        collector.emit(value)
    }
}
