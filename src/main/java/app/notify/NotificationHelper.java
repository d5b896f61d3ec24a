/*
 * Builds and posts chat notifications through the system notification manager. Each public entry
 * point first records the application context in a static field, which the static poster and the
 * canceller read; posting before any of them has run throws. Channels are created on demand with
 * high importance. Each notification is tagged with its channel name, so cancelNotification can
 * find the chat ones by tag.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import compat.NotificationBuilder;
import compat.NotificationStyle;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts the chat's notifications. Each post goes to a channel (made on first use, named by its
 * id) and is tagged with it, so a later post with the same channel and id replaces the earlier.
 * Styled notifications go to the default chat channel.
 */
public final class NotificationHelper {
    /**
     * Serves as the channel id, the channel's visible name and the notification tag for chat
     * messages.
     */
    public static final String DEFAULT_CHANNEL = "chat_messages";

    /**
     * Starts at 0, so the first code handed out is 1. Distinct codes make each call its own
     * PendingIntent, so one intent's extras do not overwrite another's.
     */
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger();
    /**
     * Volatile, so a context stored on one thread is seen by posts on another thread.
     */
    private static volatile Context appContext;

    private NotificationHelper() {
    }

    /** A pending intent that opens intent's activity; each gets its own request code. */
    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        remember(context);
        return PendingIntent.getActivity(context, REQUEST_CODES.incrementAndGet(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void showNotification(Context context, String title, String text, String channel, PendingIntent pendingIntent) {
        remember(context);
        NotificationBuilder builder = new NotificationBuilder(context, channel);
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(text);
        builder.contentIntent = pendingIntent;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        // The id is fixed at 1480 under the channel's tag, so a second showNotification on the
        // same channel replaces the first.
        NotifyHelper.post(channel, 1480, builder.build());
    }

    /** The styled text, when there is one, is shown in place of text. */
    public static void showStyledNotification(Context context, String title, String text, NotificationStyle style,
                                              Spannable styledText, long notificationId, PendingIntent pendingIntent) {
        remember(context);
        NotificationBuilder builder = new NotificationBuilder(context, DEFAULT_CHANNEL);
        builder.contentTitle = NotificationBuilder.limitLength(title);
        // Styled text takes precedence when present, and limitLength applies to whichever text is
        // used.
        builder.contentText = NotificationBuilder.limitLength(styledText != null ? styledText : text);
        builder.contentIntent = pendingIntent;
        builder.style = style;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        // The long id is narrowed to an int and keeps only its low 32 bits: 4294967297 becomes 1.
        NotifyHelper.post(DEFAULT_CHANNEL, (int) notificationId, builder.build());
    }

    private static void remember(Context context) {
        // The application context is preferred, so the static field does not hold on to an
        // activity; when getApplicationContext returns null, the given context is kept.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Takes down the chat's notifications. Chat notifications are posted under their channel, not
     * under a chat's own id, so all shown notifications of the default chat channel are cancelled.
     */
    public static void cancelNotification(String chid) {
        // Read once into a local, so the null check and the later use see the same value.
        Context context = appContext;
        // Until some call has recorded a context, this returns without cancelling anything.
        if (context == null) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
            // Notifications from showNotification on other channels carry their own tag and are
            // left alone.
            if (DEFAULT_CHANNEL.equals(shown.getTag())) {
                manager.cancel(shown.getTag(), shown.getId());
            }
        }
    }

    /** Posts built notifications with the application's notification manager. */
    public static final class NotifyHelper {
        private NotifyHelper() {
        }

        public static void post(String channel, int id, Notification notification) {
            Context context = appContext;
            if (context == null) {
                throw new IllegalStateException("No context: make a pending intent or show a notification first");
            }
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // A channel is created only once; later posts find it and skip creation.
            if (manager.getNotificationChannel(channel) == null) {
                manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
            }
            manager.notify(channel, id, notification);
        }
    }
}
