/*
 * An unchecked exception with a fixed message, so callers need not declare it.
 */
package vt;

/** Thrown when a shortcut action type has no matching protocol value. */
public class UnsupportedActionTypeException extends RuntimeException {
    public UnsupportedActionTypeException() {
        super("Unsupported shortcut action type");
    }
}
