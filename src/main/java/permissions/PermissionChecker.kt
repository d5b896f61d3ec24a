/*
 * Asks the platform whether the app holds a permission, using Context.checkSelfPermission.
 */
package permissions

import android.content.Context

object PermissionChecker {
    /** PERMISSION_GRANTED (0) when the app holds permission, else PERMISSION_DENIED (-1). */
    @JvmStatic
    fun check(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
