/*
 * Turns an export outcome into a queued event that later reaches the stored listener.
 */
package bridge;

import app.dispatch5.Runnable2;
import export.ExportListener;
import export.ExportOutcome;
import util.EventQueue;

/** Hands an export's outcome to its listener through the event queue (Runnable2 kind 14). */
public final class EventRelay {
    public final Object events;
    public final ExportListener listener;

    public EventRelay(EventQueue events, ExportListener listener) {
        this.events = events;
        this.listener = listener;
    }

    /** Relays the outcome, from the export's thread. */
    public Runnable relay(ExportOutcome outcome) {
        // Only builds the runnable; nothing reaches the listener until the caller runs or posts
        // it.
        return new Runnable2(14, this, outcome);
    }
}
