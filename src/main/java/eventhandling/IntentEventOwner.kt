/*
 * onIntentEvent is a suspend function, so a handler can wait for work inside the owner's scope.
 */
package eventhandling

import android.content.Intent
import androidx.lifecycle.LifecycleOwner

/** A screen that handles the broadcasts it receives in its own lifecycle's scope. */
interface IntentEventOwner : LifecycleOwner {
    suspend fun onIntentEvent(intent: Intent)
}
