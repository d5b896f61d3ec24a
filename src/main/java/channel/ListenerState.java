/*
 * Holds the current connectivity state and a list of one-shot listeners; setState swaps in a new
 * list before notifying the old one.
 */
package channel;

import rpc.ConnectivityState;

import java.util.ArrayList;

/**
 * A channel's connectivity state and the listeners waiting for it to change. Each listener is told
 * once: a change hands all waiting listeners to their executors and empties the list.
 */
public final class ListenerState {
    /**
     * Starts as IDLE; once the state is SHUTDOWN, setState ignores every later state.
     */
    public Object state = ConnectivityState.IDLE;
    public Object listeners = new ArrayList<ExecutorListener>();

    public void setState(ConnectivityState newState) {
        if (newState == null) {
            throw new NullPointerException("newState");
        }
        // Repeating the current state notifies no one; IDLE followed by IDLE, for example, returns
        // here.
        if (state == newState || state == ConnectivityState.SHUTDOWN) {
            return;
        }
        state = newState;
        ArrayList<ExecutorListener> waiting = (ArrayList<ExecutorListener>) listeners;
        if (waiting.isEmpty()) {
            return;
        }
        // A fresh list is installed before the old listeners run. Anything added while they run
        // goes to the new list and waits for the next change.
        listeners = new ArrayList<ExecutorListener>();
        for (ExecutorListener listener : waiting) {
            listener.runInExecutor();
        }
    }
}
