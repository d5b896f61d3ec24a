// Stand-in for AndroidX's LocalBroadcastManager (androidx.localbroadcastmanager, an AAR): broadcasts
// within the process. sendBroadcast hands the intent to every registered receiver whose filter
// matches it, on the main thread; sendBroadcastSync does so at once.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        this.appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            receivers.add(new Object[] {receiver, filter});
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.removeIf(entry -> entry[0] == receiver);
        }
    }

    /** Returns whether any receiver matched; they are told on the main thread. */
    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> matched = matching(intent);
        if (matched.isEmpty()) {
            return false;
        }
        mainHandler.post(() -> {
            for (BroadcastReceiver receiver : matched) {
                receiver.onReceive(appContext, intent);
            }
        });
        return true;
    }

    public void sendBroadcastSync(Intent intent) {
        // Only this intent is delivered here, but the real call also delivers every broadcast
        // still pending from sendBroadcast.
        for (BroadcastReceiver receiver : matching(intent)) {
            receiver.onReceive(appContext, intent);
        }
    }

    private List<BroadcastReceiver> matching(Intent intent) {
        List<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (receivers) {
            for (Object[] entry : receivers) {
                IntentFilter filter = (IntentFilter) entry[1];
                if (filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    // A receiver registered under two matching filters is told twice here, but the
                    // real manager tells it once per broadcast.
                    matched.add((BroadcastReceiver) entry[0]);
                }
            }
        }
        return matched;
    }
}
