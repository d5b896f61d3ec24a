// Stand-in for Airship's in-app HTML message activity (com.urbanairship.iam.adapter.html, an AAR):
// shows a message's page in a web view. A (obfuscated) loads the page after a delay in milliseconds;
// the stand-in counts the loads, as it shows no web view.
package com.urbanairship.iam.adapter.html;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class HtmlActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loads;

    /** Loads the message's page after delayMillis (at once for 0); a pending load is replaced. */
    public void A(long delayMillis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> loads++, delayMillis);
    }

    public int getLoads() {
        return loads;
    }
}
