/*
 * Declares the callbacks that report a permission request's outcome, split into denied, granted
 * and still-needed lists.
 */
package permissions

/** Told the outcome of a permission request, or which permissions are still needed. */
interface PermissionCallback {
    fun onPermissionResult(deniedPermissions: List<Any>, grantedPermissions: List<Any>, needPermissions: List<Any>)

    fun onPermissionsRequired(needPermissions: List<Any>)
}
