/*
 * Checked exception for action failures, carrying a message and its cause.
 */
package app.actions;

public final class ActionException extends Exception {
    public ActionException(String message, Throwable cause) {
        super(message, cause);
    }
}
