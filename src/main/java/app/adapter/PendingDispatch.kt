package app.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

class PendingDispatch private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    var done: Boolean,
) : Runnable {

    // kind 0: reports the flag for the target to the source's listener
    constructor(source: EventSource?, target: EventTarget?, done: Boolean) :
            this(0, source, target, done)

    // kind 1: hands the event to the registry at most once
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) :
            this(1, event, registry, false)

    /**
     * Any kind other than 0 is treated as the lifecycle case.
     */
    override fun run() {
        if (kind != 0) {
            // The done flag makes repeated runs deliver the lifecycle event only once.
            if (!done) {
                (second as LifecycleRegistry).handleLifecycleEvent(first as Lifecycle.Event)
                done = true
            }
            return
        }
        val source = first as EventSource
        val eventTarget = second as EventTarget
        // For kind 0 done carries the state flag and is never changed, so every run reports again.
        val active = done
        source.listener.onStateChanged(eventTarget, active)
    }
}
