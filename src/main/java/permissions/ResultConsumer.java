/*
 * Declares a single-method callback that receives a finished permission outcome.
 */
package permissions;

/** Takes the outcome of a permission request. */
public interface ResultConsumer {
    void accept(PermissionRequestResult result);
}
