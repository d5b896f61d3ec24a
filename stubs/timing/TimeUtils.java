// Stand-in for timing.TimeUtils, a shrunk name of the push plugin's shared instance (an AAR SDK):
// one for each application context, getInstance makes it on first use; settings is the plugin's
// preference file.
package timing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.WeakHashMap;

public final class TimeUtils {
    private static final WeakHashMap<Context, TimeUtils> instances = new WeakHashMap<>();

    public final SharedPreferences settings;

    private TimeUtils(Context context) {
        this.settings = context.getSharedPreferences("airship_plugin_settings", Context.MODE_PRIVATE);
    }

    public static synchronized TimeUtils getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TimeUtils instance = instances.get(app);
        if (instance == null) {
            instance = new TimeUtils(app);
            instances.put(app, instance);
        }
        return instance;
    }
}
