/*
 * Shows a styled notification when a chat result succeeds. The result's value becomes the held
 * intent's "payload" extra, and the intent is wrapped in a pending intent. NotificationHelper
 * shows it together with the stored title, text, style, span text and id. A failed result is
 * ignored, and the intent keeps whatever extra an earlier call put there.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import callback.ChatResultCallback;
import compat.NotificationStyle;
import result.ChatResult;

public final class ShowStyledNotification implements ChatResultCallback {
    public final Intent intent;
    public final Context context;
    public final String title;
    public final String text;
    public final NotificationStyle style;
    public final Spannable styledText;
    /**
     * Kept as a long and passed through unchanged to showStyledNotification.
     */
    public final long notificationId;

    public ShowStyledNotification(Intent intent,
                                  Context context,
                                  String title,
                                  String text,
                                  NotificationStyle style,
                                  SpannableStringBuilder styledText,
                                  long notificationId) {
        this.intent = intent;
        this.context = context;
        this.title = title;
        this.text = text;
        this.style = style;
        // The SpannableStringBuilder is stored by reference as a Spannable, so edits the caller
        // makes before onResult runs reach the shown text.
        this.styledText = styledText;
        this.notificationId = notificationId;
    }

    @Override
    public final void onResult(ChatResult result) {
        if (result.isSuccess()) {
            Parcelable payload = (Parcelable) result.getValue();
            intent.putExtra("payload", payload);
            PendingIntent pendingIntent = NotificationHelper.createPendingIntent(context, intent);
            NotificationHelper.showStyledNotification(context,
                    title, text, style, styledText, notificationId,
                    pendingIntent);
        }
    }
}
