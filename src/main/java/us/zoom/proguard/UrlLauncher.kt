/*
 * Opens a link with ACTION_VIEW and reports whether an activity was started for it.
 */
package us.zoom.proguard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web link in the app that views it (a browser). */
object UrlLauncher {
    /** False when there is no context or link, or no app opens it. */
    @JvmStatic
    fun openUrl(context: Context?, url: String?): Boolean {
        if (context == null || url.isNullOrEmpty()) return false
        // NEW_TASK lets a context that is not an activity start the activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only a missing handler is caught; any other exception from startActivity reaches the
        // caller.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
