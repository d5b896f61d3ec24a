/*
 * Enumerates the three states a permission can be in.
 */
package permissions;

/** Whether a permission is held: granted, denied, or not asked for yet. */
public enum PermissionStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
