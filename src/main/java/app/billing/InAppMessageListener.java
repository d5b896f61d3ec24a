/*
 * Implemented by VideoPlayer; onResponse takes the reply as a zzbt.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzbt;

/** Told the reply of an in-app message request. */
public interface InAppMessageListener {
    void onResponse(zzbt result);
}
