// Stand-in for WorkManager's SystemForegroundService (an AAR): the service works are moved into to
// run in the foreground. It keeps the last intent it was started with.
package androidx.work.impl.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    private Intent lastIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only keeps the intent; WorkManager's service acts on it.
        lastIntent = intent;
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
