/*
 * Holds an immutable permission outcome, with a factory for the plain granted case and a readable
 * toString.
 */
package permissions;

/** The outcome of a permission request: the status, and whether the system denied it without asking. */
public final class PermissionRequestResult {
    public final PermissionStatus status;
    public final boolean silentlyDenied;

    public PermissionRequestResult(PermissionStatus status, boolean silentlyDenied) {
        this.status = status;
        this.silentlyDenied = silentlyDenied;
    }

    /**
     * A granted result is never marked as silently denied.
     */
    public static PermissionRequestResult granted() {
        return new PermissionRequestResult(PermissionStatus.GRANTED, false);
    }

    @Override
    public String toString() {
        // Prints, for example, PermissionRequestResult{status=DENIED, silentlyDenied=true}.
        return "PermissionRequestResult{status=" + status + ", silentlyDenied=" + silentlyDenied + "}";
    }
}
