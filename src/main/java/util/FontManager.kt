/*
 * Static state and helpers for the chat widget: whether the application is known, a foreground
 * flag, the agent string and the status bar height.
 */
package util

import com.zoho.livechat.android.provider.MobilistenInitProvider

/** The typefaces of the chat widget's screens. */
object FontManager {
    /**
     * Whether the widget's typefaces can be used: they come from the application's assets and
     * system fonts, so they are ready once the widget knows its application.
     */
    @JvmStatic
    fun isReady(): Boolean = MobilistenInitProvider.application != null

    /** Whether the app's screens are in front, as the widget's lifecycle tracking last saw. */
    @JvmField
    @Volatile
    var isForeground = false

    /**
     * The agent the widget names itself with to its servers: the app's package and version, the
     * Android release and (unless [anonymous]) the device model.
     */
    @JvmStatic
    fun buildAgent(anonymous: Boolean): String {
        // Example: package "a.b", version "2.0", release "13" and model "M1" give "a.b/2.0
        // (Android 13; M1)", or "a.b/2.0 (Android 13)" when anonymous; with no application known,
        // the string starts with "unknown".
        val application = MobilistenInitProvider.application
        var app = "unknown"
        if (application != null) {
            app = application.packageName
            try {
                val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName
                // A null versionName leaves only the package name.
                if (version != null) app += "/$version"
            } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
                // The app's own package is always found; without it the version is left out.
            }
        }
        val device = if (anonymous) "" else "; " + android.os.Build.MODEL
        return "$app (Android ${android.os.Build.VERSION.RELEASE}$device)"
    }

    /** The height of the system's status bar (px); 0 when the system names none. */
    @JvmStatic
    fun statusBarHeight(): Int {
        val resources = android.content.res.Resources.getSystem()
        // getIdentifier returns 0 when the platform has no such dimension, and the check turns
        // that into 0 px.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
