// Stand-in for transport.TransportRuntime, a renamed class of Google's data transport library (an
// AAR no registry here serves): the runtime that sends logged events to a backend. This stand-in
// sends nothing: each transport keeps the events it was given (see Transport).
package transport;

import android.content.Context;

public final class TransportRuntime {
    private static volatile TransportRuntime instance;

    private final Context context;

    private TransportRuntime(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    instance = new TransportRuntime(context.getApplicationContext());
                }
            }
        }
    }

    public static TransportRuntime getInstance() {
        TransportRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    public TransportFactory newFactory(destination.CctDestination destination) {
        return new TransportFactory(destination);
    }
}
