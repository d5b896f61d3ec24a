package app.launcher

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The chat launcher (the floating button over the app's screens): which screen it is shown on, and
 * whether it is hidden for now (while the keyboard is up).
 */
class LauncherManager private constructor() {

    companion object {
        @JvmField
        val instance = LauncherManager()

        /** Hidden while the front screen's keyboard is up; cleared when that screen pauses. */
        @JvmField
        @Volatile
        var launcherHidden = false

        /** The screen the launcher is shown on, if any. */
        @JvmField
        var launcherActivity: WeakReference<Activity>? = null

        /**
         * Shows the launcher on the screen, unless hidden; a finishing or gone screen takes it
         * away instead (when it was shown there).
         */
        @JvmStatic
        fun showLauncherForActivity(activity: Activity?) {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                if (launcherActivity?.get() === activity || launcherActivity?.get() == null) {
                    launcherActivity = null
                }
                return
            }
            if (!launcherHidden) {
                launcherActivity = WeakReference(activity)
            }
        }
    }
}
