// Stand-in for an obfuscated form of AndroidX core's NotificationCompat.Builder (an AAR, not
// published under this name): a notification's parts set as fields, and build() making the
// platform notification for the channel. notification is the notification under construction,
// whose own fields (icon, vibrate, ...) may be set directly.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public int color;
    public NotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /** Cuts text longer than a notification may carry. */
    public static CharSequence limitLength(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    /** Sets or clears one of Notification's flags (such as FLAG_AUTO_CANCEL, 16). */
    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        // An icon of 0 becomes the platform chat icon here, while NotificationCompat.Builder
        // passes it on unchanged.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon != 0 ? notification.icon : android.R.drawable.stat_notify_chat)
                .setPriority(priority)
                .setColor(color)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Only when, icon, vibrate and auto-cancel carry over here, while
        // NotificationCompat.Builder also copies sound, lights, defaults, other flags and the
        // delete intent.
        if (notification.vibrate != null) {
            builder.setVibrate(notification.vibrate);
        }
        if (style != null) {
            style.applyTo(builder);
        }
        return builder.build();
    }
}
