/*
 * Read-only access to one value, returned as Object so that any type fits.
 */
package state;

/** A state whose current value is read (a layer transform reads its animations through it). */
public interface ComposeState {
    Object getValue();
}
