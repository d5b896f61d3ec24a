// Stand-in for androidx.activity.n_2, an obfuscated name of AndroidX's ComponentActivity (an AAR):
// only the static that hands the activity's back-invoked dispatcher (API 33+) to a back dispatcher.
package androidx.activity;

import android.app.Activity;
import android.os.Build;

public class n_2 extends Activity {
    public static void _access$addObserverForBackInvoker(n_2 activity, C_2 dispatcher) {
        if (Build.VERSION.SDK_INT >= 33) {
            dispatcher.e(activity.getOnBackInvokedDispatcher());
        }
    }
}
