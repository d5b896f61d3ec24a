/*
 * Shows a notification when a chat result succeeds. The result's value is put into the held intent
 * as the "payload" extra, and that intent is turned into a pending intent. NotificationHelper then
 * shows the stored title, text and channel with it. A failed result shows nothing.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import callback.ChatResultCallback;
import result.ChatResult;

public final class ShowNotification implements ChatResultCallback {
    public final Intent intent;
    public final Context context;
    public final String title;
    public final String text;
    public final String channel;

    public ShowNotification(Intent intent,
                            Context context,
                            String title,
                            String text,
                            String channel) {
        this.intent = intent;
        this.context = context;
        this.title = title;
        this.text = text;
        this.channel = channel;
    }

    @Override
    public final void onResult(ChatResult result) {
        if (result.isSuccess()) {
            // The success value must be a Parcelable, otherwise this cast throws
            // ClassCastException.
            Parcelable payload = (Parcelable) result.getValue();
            intent.putExtra("payload", payload);
            PendingIntent pendingIntent = NotificationHelper.createPendingIntent(context, intent);
            NotificationHelper.showNotification(context, title, text, channel, pendingIntent);
        }
    }
}
