/*
 * Posts a built notification on a fixed channel when a chat result arrives. On success, the
 * result's value becomes the "payload" extra of the held intent. That intent is wrapped in a
 * pending intent, set as the shared builder's content intent, and whatever the builder builds is
 * posted. A failed result posts nothing. The intent and builder are changed on every successful
 * call, so repeated calls overwrite the same extra and content intent.
 */
package app.notify;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcelable;
import callback.ChatResultCallback;
import compat.NotificationBuilder;
import result.ChatResult;

public final class ChannelNotifier implements ChatResultCallback {
    public final int kind;
    public final Intent intent;
    public final NotificationBuilder builder;
    public final Application application;
    public final String channel;

    /**
     * kind only chooses the id used when posting; every other value is used exactly as passed in
     * here.
     */
    public ChannelNotifier(Intent intent,
                           NotificationBuilder builder,
                           Application application,
                           String channel,
                           int kind) {
        this.kind = kind;
        this.intent = intent;
        this.builder = builder;
        this.application = application;
        this.channel = channel;
    }

    @Override
    public final void onResult(ChatResult result) {
        // kind selects the notification id: 0 posts as 1481, anything else as 1482
        switch (kind) {
            case 0 -> {
                if (result.isSuccess()) {
                    // The success value must be a Parcelable; any other type makes this cast throw
                    // ClassCastException.
                    Parcelable payload = (Parcelable) result.getValue();
                    intent.putExtra("payload", payload);
                    PendingIntent pendingIntent =
                            NotificationHelper.createPendingIntent(application, intent);
                    // This is set before build() so the built notification carries this pending
                    // intent; setting it afterwards would leave the notification without it.
                    builder.contentIntent = pendingIntent;
                    Notification notification = builder.build();
                    NotificationHelper.NotifyHelper.post(channel, 1481, notification);
                }
            }
            default -> {
                if (result.isSuccess()) {
                    Parcelable payload = (Parcelable) result.getValue();
                    intent.putExtra("payload", payload);
                    PendingIntent pendingIntent =
                            NotificationHelper.createPendingIntent(application, intent);
                    builder.contentIntent = pendingIntent;
                    Notification notification = builder.build();
                    NotificationHelper.NotifyHelper.post(channel, 1482, notification);
                }
            }
        }
    }
}
