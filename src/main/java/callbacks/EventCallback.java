/*
 * Runs a queued event for a relay: kind 16 hands the outcome to the relay's export listener.
 */
package callbacks;

import bridge.EventRelay;
import export.ExportOutcome;

/** An event sent through a relay's queue; kind 16 tells the relay's listener an export's outcome. */
public final class EventCallback implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public EventCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Any other kind throws, and a wrong target or argument type throws ClassCastException at
        // the casts.
        if (kind != 16) {
            throw new IllegalStateException("Unknown event kind " + kind);
        }
        ((EventRelay) target).listener.onExportCompleted((ExportOutcome) argument);
    }
}
