/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package callbacks;

/** A piece of work run when a result comes back. */
public interface Action {
    void invoke();
}
