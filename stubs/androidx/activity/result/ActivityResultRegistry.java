// Stand-in for AndroidX Activity's ActivityResultRegistry (an AAR): where the results of launched
// requests are handed in by request code. This stand-in keeps each result under its request code.
package androidx.activity.result;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
    private final Map<Integer, Object> results = new HashMap<>();

    /** Keeps the result a contract produced at once for the request [requestCode]. */
    public final <O> boolean dispatchResult(int requestCode, O result) {
        results.put(requestCode, result);
        // Always true here; AndroidX returns false when no request is registered under the code.
        return true;
    }

    /** Keeps the result an activity returned for the request [requestCode]. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        results.put(requestCode, new ActivityResult(resultCode, data));
        return true;
    }

}
