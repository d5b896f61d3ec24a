/*
 * Broadcast receiver that forwards each received broadcast to the ActionCallback currently set,
 * ignoring both the context and the intent.
 */
package app.core2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lambda.ActionCallback;

public final class ActionReceiver extends BroadcastReceiver {

    public static final ActionReceiver INSTANCE = new ActionReceiver();

    public ActionCallback callback;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // With no callback set, the broadcast is dropped without any effect.
        ActionCallback actionCallback = this.callback;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
    }
}
