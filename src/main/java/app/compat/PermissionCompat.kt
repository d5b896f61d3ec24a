package app.compat

import android.content.Context

/** Permission checks for the chat screens. */
object PermissionCompat {
    /** PackageManager.PERMISSION_GRANTED when the app holds the permission, else PERMISSION_DENIED. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
