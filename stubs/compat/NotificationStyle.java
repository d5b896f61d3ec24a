// Stand-in for an obfuscated form of AndroidX core's NotificationCompat.Style (an AAR, not
// published under this name): a notification's expanded look. This one shows big text, the text
// given or else the notification's own.
package compat;

import android.app.Notification;

public class NotificationStyle {
    public CharSequence bigText;

    public NotificationStyle() {
    }

    public NotificationStyle(CharSequence bigText) {
        this.bigText = bigText;
    }

    public void applyTo(Notification.Builder builder) {
        Notification.BigTextStyle style = new Notification.BigTextStyle();
        if (bigText != null) {
            style.bigText(bigText);
        }
        builder.setStyle(style);
    }
}
