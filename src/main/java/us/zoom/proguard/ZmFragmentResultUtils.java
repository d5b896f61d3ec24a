/*
 * Carries a result between pages through the Fragment Result API. register listens on the
 * receiver's parent fragment manager and send posts on the sender's, so both pages must share that
 * parent for a result to arrive.
 */
package us.zoom.proguard;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Results for a page that opened another in its own activity (as on tablets): a result set under
 * the page's target id reaches its onActivityResult, with the request and result codes from the
 * bundle ("requestCode", "resultCode") and the bundle as the data's extras.
 */
public final class ZmFragmentResultUtils {
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_RESULT_CODE = "resultCode";

    private ZmFragmentResultUtils() {
    }

    public static void register(Fragment fragment, String targetId) {
        if (fragment == null || targetId == null) {
            return;
        }
        // With the fragment as lifecycle owner, results arrive only while it is started.
        // Registering again for the same id replaces the old listener.
        fragment.getParentFragmentManager().setFragmentResultListener(targetId, fragment, (key, result) ->
                fragment.onActivityResult(result.getInt(KEY_REQUEST_CODE), result.getInt(KEY_RESULT_CODE), new Intent().putExtras(result)));
    }

    /** Sends a result to the page registered under targetId. */
    public static void send(Fragment from, String targetId, int requestCode, int resultCode, Bundle data) {
        // The caller's bundle is copied and left unchanged, and its own requestCode or resultCode
        // keys are overwritten. For example, send(f, "t", 5, -1, null) reaches the receiver as
        // onActivityResult(5, -1, data).
        Bundle result = data == null ? new Bundle() : new Bundle(data);
        result.putInt(KEY_REQUEST_CODE, requestCode);
        result.putInt(KEY_RESULT_CODE, resultCode);
        from.getParentFragmentManager().setFragmentResult(targetId, result);
    }
}
