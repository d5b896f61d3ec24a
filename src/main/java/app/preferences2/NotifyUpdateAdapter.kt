/*
 * Adapts an UpdateNotifier to Callback2, so completion calls notifyUpdate. Equality and hashing
 * use the bound notifyUpdate reference, so two adapters wrapping the same notifier compare equal.
 */
package app.preferences2

import app.callbacks2.Callback2
import kotlin.jvm.internal.FunctionAdapter

class NotifyUpdateAdapter(
    val notifier: UpdateNotifier,
) : Callback2, FunctionAdapter {
    override fun onComplete() {
        notifier.notifyUpdate()
    }

    override fun equals(other: Any?): Boolean {
        if (other is Callback2 && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = notifier::notifyUpdate

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
