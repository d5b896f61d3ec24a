// Stand-in for com.android.billingclient.api.ProxyBillingActivityV2 (Play Billing, an AAR): the
// activity that shows the store's dialogs; n0 is the receiver its result goes back to.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver n0;
}
