/*
 * A single-method Java interface, usable as a Kotlin lambda.
 */
package app.flow;

/** Told when the view asks for its message to be (re)loaded. */
public interface ActionListener {
    void onMessageRequested();
}
