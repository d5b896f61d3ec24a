/*
 * Tracks the resumed activity through the application's lifecycle callbacks and owns a coroutine
 * scope. The job field holds the single running job, and hiding only changes the host's
 * visibility.
 */
package overlay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A view shown over the app's screens: it follows the resumed activity, runs its work in its own
 * scope (and one job at a time), may have a view model, and is told apart from the app's content
 * by its registration, which is removed when the overlay goes.
 */
class ComposeOverlay(@JvmField val host: View, @JvmField val registration: Registration) : Application.ActivityLifecycleCallbacks {
    /** Something registered for the overlay, removed with it. */
    fun interface Registration {
        fun remove()
    }

    /** The context the overlay's coroutines run in. */
    class Scope(@JvmField val context: CoroutineContext)

    @JvmField
    var job: Job? = null

    /**
     * The SupervisorJob lets each child coroutine fail alone, and Dispatchers.Main runs them on
     * the main thread, where they may touch host directly.
     */
    @JvmField
    val scope = Scope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    var viewModel: ViewModel? = null

    /** The activity the overlay is over; null while none is resumed. */
    var activity: Activity? = null
        private set

    /** Takes the overlay off the screen; it stays attached until removed. */
    fun hide() {
        host.visibility = View.GONE
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // The field is cleared only when the paused activity is the one held, so a late pause of
        // an old activity can't wipe out a newer one that has already resumed.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The same check on destroy drops the overlay's reference to the activity being destroyed.
        if (this.activity === activity) this.activity = null
    }

    /**
     * The remaining callbacks do nothing; only resume, pause and destroy change what the overlay
     * holds.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
