/*
 * Keys all three stores by the same request key, so a request's callback, its parsed result and
 * its saved raw result stay together until unregister removes them.
 */
package app.activity.result

import android.os.Bundle

/**
 * Where the results of launched requests wait for their callbacks, by request key: the [containers] of the
 * callbacks whose lifecycle is started, the [pendingResults] parsed while none was, and the raw results
 * ([ActivityResult]) kept in [savedState] across a recreation.
 */
class ActivityResultRegistry {
    val containers: MutableMap<String, LifecycleContainer<*>> = HashMap()

    val pendingResults: MutableMap<String, Any?> = HashMap()

    val savedState: Bundle = Bundle()

    /** Forgets the request [key]: its callback and any result still waiting for it. */
    fun unregister(key: String) {
        // Removing a key that is absent does nothing, so unregistering twice is harmless.
        containers.remove(key)
        pendingResults.remove(key)
        savedState.remove(key)
    }
}
