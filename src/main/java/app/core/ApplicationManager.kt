/*
 * Gives widget code one place to reach the application, its context and the front screen, each
 * read fresh on every access, plus an active flag.
 */
package app.core

import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** The widget's hold on the application it runs in. */
object ApplicationManager {
    /** The application's context; null before the widget's init provider knows it. */
    val appContext: Context?
        get() = MobilistenInitProvider.getApplicationContext()

    /** Whether the visitor is marked active in the widget (set while acting on a chat screen). */
    @Volatile
    private var active = false

    val isActive: Boolean
        get() = active

    /**
     * Any thread may set the flag; it is volatile, so isActive sees the last value written without
     * locking.
     */
    @JvmStatic
    fun setActive(active: Boolean) {
        this.active = active
    }

    /** The application the widget runs in; null before the widget's init provider knows it. */
    @JvmStatic
    val application: android.app.Application?
        get() = MobilistenInitProvider.application

    /** The screen in front, as manager.ApplicationManager follows it; null while none is. */
    @JvmStatic
    val currentActivity: android.app.Activity?
        get() = manager.ApplicationManager.currentActivity
}
