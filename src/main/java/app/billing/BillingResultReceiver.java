/*
 * Sends one ResultReceiver callback to one of three listener types, chosen by the constructor used
 * and recorded in kind. Kind 0 forwards a value read from the result bundle, kind 1 only runs an
 * action, and kind 2 turns the result code and bundle into a permission request outcome.
 */
package app.billing;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.urbanairship.permission.PermissionsActivity;

public final class BillingResultReceiver extends ResultReceiver {
    /**
     * Set to 0, 1 or 2 by the matching constructor; any value other than 0 or 1 takes the
     * permission branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast in onReceiveResult according to kind, so kind and callback must be
     * set together.
     */
    public final Object callback;

    public BillingResultReceiver(BillingClientImpl client, Handler handler, InAppMessageListener listener) {
        // ResultReceiver uses this handler to choose the thread that runs onReceiveResult.
        super(handler);
        this.kind = 0;
        this.callback = listener;
    }

    public BillingResultReceiver(callbacks.Action action, Handler handler) {
        super(handler);
        this.kind = 1;
        this.callback = action;
    }

    public BillingResultReceiver(Handler handler, permissions.ResultConsumer consumer) {
        super(handler);
        this.kind = 2;
        this.callback = consumer;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        int kind = this.kind;
        Object obj = this.callback;
        switch (kind) {
            case 0:
                ((InAppMessageListener) obj).onResponse(com.google.android.gms.internal.play_billing.zzc.zzi(bundle, "BillingClient"));
                return;
            case 1:
                ((callbacks.Action) obj).invoke();
                return;
            default:
                permissions.ResultConsumer consumer = (permissions.ResultConsumer) obj;
                int ignored = PermissionsActivity.n0;
                permissions.PermissionStatus denied = permissions.PermissionStatus.DENIED;
                // Only code -1 reads the bundle. PERMISSION_STATUS must name a PermissionStatus
                // constant, because valueOf throws on a missing or unknown name.
                if (i == -1) {
                    if (permissions.PermissionStatus.valueOf(bundle.getString("PERMISSION_STATUS")) == permissions.PermissionStatus.GRANTED) {
                        consumer.accept(permissions.PermissionRequestResult.granted());
                        return;
                    } else {
                        // Any status other than GRANTED counts as a denial, and SILENTLY_DENIED
                        // defaults to false when it is absent.
                        consumer.accept(new permissions.PermissionRequestResult(denied, bundle.getBoolean("SILENTLY_DENIED", false)));
                        return;
                    }
                }
                // Any other result code, e.g. 0, becomes a plain denial that is not marked silent.
                consumer.accept(new permissions.PermissionRequestResult(denied, false));
                return;
        }
    }
}
