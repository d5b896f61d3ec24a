// Stand-in for WorkManager's ConstraintProxyUpdateReceiver (androidx.work:work-runtime, an AAR no
// registry here serves): on its update broadcast it turns the constraint proxies on or off, off
// the main thread, as the app's task 4 does (app.billing.DispatchTask), keeping the broadcast open
// until that is done.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConstraintProxyUpdateReceiver extends BroadcastReceiver {
    public static final String TAG = "ConstrntProxyUpdtRecvr";
    public static final String ACTION = "androidx.work.impl.background.systemalarm.UpdateProxies";
    public static final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent == null ? null : intent.getAction())) {
            return;
        }
        PendingResult pendingResult = goAsync();
        // This stub runs the update on its own single-thread executor; WorkManager runs it on its
        // task executor's thread.
        taskExecutor.execute(new app.billing.DispatchTask(intent, context, pendingResult, 4));
    }
}
