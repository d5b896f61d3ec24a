// Stand-in for Airship's PermissionsActivity (an AAR): the screen that asks the user for a permission and
// answers through a ResultReceiver, with PERMISSION_STATUS and SILENTLY_DENIED in the result's bundle.
// n0 (a shrunk name) is the result code of a request that finished (RESULT_OK, -1).
package com.urbanairship.permission;

import android.app.Activity;

public class PermissionsActivity extends Activity {
    public static final int n0 = RESULT_OK;

    /** The request waiting for its result, if any. */
    public Mc.g_2 k0;

    /** Done with the current request: the screen closes. */
    public void z() {
        finish();
    }
}
