/*
 * Each sendEvent records its id under the list's lock and then hands the event to the executor,
 * which decides when and where it runs.
 */
package util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Sends events, each under an id (-1 for none), on its executor; the ids sent are kept in order. */
public final class EventQueue {
    private final Executor executor;
    /**
     * Public and changed under its own lock, so readers need to hold that lock too.
     */
    public final List<Integer> sentIds = new ArrayList<>();

    public EventQueue(Executor executor) {
        this.executor = executor;
    }

    public void sendEvent(int eventId, Runnable event) {
        synchronized (sentIds) {
            sentIds.add(eventId);
        }
        executor.execute(event);
    }
}
