package app.permissions

/** Whether a permission is granted, denied or not yet asked ([status]). */
class PermissionCheckResult(@JvmField val status: String)
