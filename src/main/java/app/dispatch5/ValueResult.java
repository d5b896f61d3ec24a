/*
 * Holds a posted value, which may itself be null.
 */
package app.dispatch5;

/** A value posted by an observable; a null result means none was posted yet. */
public final class ValueResult {
    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }
}
