// Stand-in for WorkManager's ConstraintProxy (androidx.work:work-runtime, an AAR no registry here
// serves): receivers of battery, storage and network broadcasts that WorkManager turns on only
// while some work waits on that constraint. Each one, when it hears its broadcast, just records it.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ConstraintProxy extends BroadcastReceiver {
    public static volatile Intent lastBroadcast;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only keeps the intent; WorkManager's proxy asks its system-alarm service to recheck the
        // constraints of waiting work.
        lastBroadcast = intent;
    }

    public static class BatteryNotLowProxy extends ConstraintProxy {
    }

    public static class BatteryChargingProxy extends ConstraintProxy {
    }

    public static class StorageNotLowProxy extends ConstraintProxy {
    }

    public static class NetworkStateProxy extends ConstraintProxy {
    }
}
