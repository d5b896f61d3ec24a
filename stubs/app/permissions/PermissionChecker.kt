// Stand-in for Airship's permissions manager (an AAR, under project-side names): the status of a
// permission as checked now (display notifications: whether the app's notifications are enabled).
package app.permissions

import android.app.NotificationManager
import android.content.Context
import prefstatus.PermissionState

enum class PermissionType { DISPLAY_NOTIFICATIONS, LOCATION, CAMERA }

class PermissionCheckResult(val status: PermissionState)

class PermissionChecker(private val context: Context) {
    suspend fun checkStatus(type: PermissionType): Any = PermissionCheckResult(
        when (type) {
            PermissionType.DISPLAY_NOTIFICATIONS -> {
                val manager = context.getSystemService(NotificationManager::class.java)
                if (manager!!.areNotificationsEnabled()) PermissionState.GRANTED else PermissionState.DENIED
            }
            else -> PermissionState.NOT_DETERMINED
        }
    )
}
