/*
 * Sets a manifest component to explicitly enabled or disabled, overriding its manifest value
 * either way. DONT_KILL_APP keeps the running process alive, and the setting persists until it is
 * changed again.
 */
package packages;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Turns the app's own manifest components on and off. */
public final class PackageHelper {
    private PackageHelper() {
    }

    /** Enables or disables the component without killing the app. */
    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
