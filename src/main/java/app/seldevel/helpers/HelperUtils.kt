package app.seldevel.helpers

import android.app.Application
import app.lifecycle.ViewProvider

object HelperUtils {
    /** The one activity monitor, registered with the application on first use. */
    @JvmStatic
    fun getLifecycleTracker(application: Application): ViewProvider =
        ViewProvider.instance ?: synchronized(ViewProvider::class.java) {
            ViewProvider.instance ?: ViewProvider().also {
                application.registerActivityLifecycleCallbacks(it.callbacks)
                ViewProvider.instance = it
            }
        }
}
