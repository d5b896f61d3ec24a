package app.player

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The view the stream player plays in. While attached it has a job and a scope for its work;
 * work asked for before that waits in pendingAction. It follows its screen's lifecycle and lets
 * the player go when the screen is destroyed.
 */
open class BunnyVideoController(context: Context) : FrameLayout(context) {
    /** What a player is let go through. */
    fun interface Releasable {
        fun release()
    }

    var job: Job? = null

    var scope: CoroutineScope? = null

    /** Work to run once the view is attached and has a scope. */
    var pendingAction: (() -> Unit)? = null

    /** The player in use; null when none is. */
    var bunnyPlayer: Releasable? = null

    val lifecycleObserver: LifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            releasePlayer()
        }
    }

    /** Lets the player go, once; later calls find none. */
    fun releasePlayer() {
        bunnyPlayer?.release()
        bunnyPlayer = null
    }

    /** Drops work still waiting for a scope. */
    fun clearPendingWork() {
        pendingAction = null
    }
}
