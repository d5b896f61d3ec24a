/*
 * Holds one public, mutable delegate object for a tag update.
 */
package values;

/** A tag update, handed on to its delegate. */
public final class UpdateTask {
    public Object delegate;

    public UpdateTask(Object delegate) {
        this.delegate = delegate;
    }
}
