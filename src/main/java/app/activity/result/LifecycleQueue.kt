/*
 * Pairs a Lifecycle with a mutable, initially empty list of pending actions.
 */
package app.activity.result

import androidx.lifecycle.Lifecycle

class LifecycleQueue(val lifecycle: Lifecycle) {
    val pending: ArrayList<() -> Unit> = ArrayList()
}
