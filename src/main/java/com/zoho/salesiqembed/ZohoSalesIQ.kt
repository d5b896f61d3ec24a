/*
 * Picks the widget's theme resource from the application's night-mode bits, and keeps the app's
 * chat listener in a volatile field that any thread can set or read.
 */
package com.zoho.salesiqembed

import android.content.res.Configuration
import app.init.InitHelper
import com.zoho.livechat.android.R

/** The chat widget's entry points as the app's screens reach them. */
object ZohoSalesIQ {

    /**
     * The widget's theme for the theme mode now in force: the dark theme while the application
     * runs in night mode, else the light one (also before the widget has an application).
     */
    @JvmStatic
    fun getStyleForCurrentThemeMode(): Int {
        // A missing application, resources or configuration gives 0, whose night bits are never
        // UI_MODE_NIGHT_YES, so the light theme is used.
        val uiMode = InitHelper.getApplication()?.resources?.configuration?.uiMode ?: 0
        // Infix and binds tighter than ==, so only the masked night bits are compared, and other
        // mode bits set alongside them don't matter.
        val night = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return if (night) R.style.Siq_Theme_Dark else R.style.Siq_Theme_Light
    }

    /** The app's chat settings: the listener told of the widget's chat events. */
    object Chat {
        /** The app's chat listener; null while none is set. */
        @JvmStatic
        @Volatile
        var listener: app.chat.ChatListener? = null
    }
}
