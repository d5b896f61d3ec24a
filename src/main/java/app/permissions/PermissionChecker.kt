/*
 * Maps each permission type to a status string wrapped in a PermissionCheckResult: notifications
 * ask NotificationManager whether the app may post, and location checks the permission it holds;
 * only "granted" or "denied" come out.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager

/** Checks the app's permissions. */
class PermissionChecker(private val context: Context) {
    /** Display notifications: granted when the system lets the app post them. */
    fun checkStatus(type: PermissionType): Any = PermissionCheckResult(
        when (type) {
            PermissionType.DISPLAY_NOTIFICATIONS ->
                if (context.getSystemService(android.app.NotificationManager::class.java)!!.areNotificationsEnabled()) "granted" else "denied"
            // Only the fine location permission counts, so coarse location alone gives "denied".
            PermissionType.LOCATION ->
                if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) "granted" else "denied"
        },
    )
}
