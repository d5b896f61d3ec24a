/*
 * Ties delivery of results for one registry key to the owner's lifecycle. On ON_START it records a
 * LifecycleContainer for the key. It then passes the callback any result already parsed in
 * pendingResults and any raw ActivityResult kept in savedState. ON_STOP removes only the
 * container, while ON_DESTROY calls unregister for the key.
 */
package app.activity.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import contracts.ActivityResultContract

/** Forwards lifecycle events of a registered callback to its [ActivityResultRegistry]. */
public class ActivityResultObserver<O>(
    val registry: ActivityResultRegistry,
    val key: String,
    val callback: ActivityResultListener<O>,
    val contract: ActivityResultContract<*, O>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            val containers = registry.containers
            val activityResult = registry.savedState
            val parsedActivityResults = registry.pendingResults
            containers[key] = LifecycleContainer(contract, callback)
            if (parsedActivityResults.containsKey(key)) {
                @Suppress("UNCHECKED_CAST")
                val parsedActivityResult = parsedActivityResults[key] as O
                // Each entry is removed before the callback runs, so a later ON_START never
                // delivers the same result twice.
                parsedActivityResults.remove(key)
                callback.onActivityResult(parsedActivityResult)
            }
            // A raw result becomes O only here, through the contract's parseResult at delivery; a
            // null lookup means nothing raw is stored under the key.
            val unparsedActivityResult = com.bumptech.glide.c.D(
                activityResult,
                key,
                ActivityResult::class.java,
            ) as ActivityResult?
            unparsedActivityResult?.let {
                activityResult.remove(key)
                callback.onActivityResult(
                    contract.parseResult(
                        it.resultCode,
                        it.data,
                    ),
                )
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.containers.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }
}
