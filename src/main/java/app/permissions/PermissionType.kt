/*
 * Each constant picks one branch of PermissionChecker.checkStatus.
 */
package app.permissions

/** The permissions the SDK asks about. */
enum class PermissionType {
    DISPLAY_NOTIFICATIONS,
    LOCATION,
}
