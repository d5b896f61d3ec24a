/*
 * Offers two static network queries through Android system services: the mobile operator name from
 * the telephony service of the UAirship context, and whether the active network is connected. Both
 * return a fallback rather than throwing in the cases they handle: null for the name and false for
 * connectivity.
 */
package app.timing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;

public final class NetworkUtils {

    public static final NetworkUtils secondary = new NetworkUtils();

    public static final NetworkUtils primary = new NetworkUtils();

    public static String getNetworkOperatorName() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) UAirship.b().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service gives null, and any exception from the lookup is logged
            // and also yields null.
            return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            UALog.w("Unable to get network operator name", e);
            return null;
        }
    }

    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Having no active network counts as disconnected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } else {
            UALog.e("Error fetching network info.");
            return false;
        }
    }
}
