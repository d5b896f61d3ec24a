/*
 * Pairs a connectivity listener with its executor so that the listener runs there.
 */
package channel;

import com.google.firebase.firestore.remote.ConnectivityListener;

import java.util.concurrent.Executor;

/** A state listener together with the executor it is to be told on. */
public final class ExecutorListener {
    public final ConnectivityListener listener;
    public final Executor executor;

    public ExecutorListener(ConnectivityListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void runInExecutor() {
        // The listener itself is the Runnable. When it runs depends on the executor; MainExecutor,
        // for example, runs it at once.
        executor.execute(listener);
    }
}
