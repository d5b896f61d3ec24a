/*
 * A single callback with no arguments: implementations learn only that time ran out.
 */
package app.listeners;

/**
 * Hears that a countdown has run out (app.chat.feedback.PendingTimeoutTimer tells each of its
 * listeners when it finishes).
 */
public interface ActionListener {
    void onTimeout();
}
