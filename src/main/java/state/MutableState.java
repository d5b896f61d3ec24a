/*
 * Adds an untyped setValue to ComposeState's getValue, which makes the state writable.
 */
package state;

/** A state whose value is also set. */
public interface MutableState extends ComposeState {
    void setValue(Object value);
}
