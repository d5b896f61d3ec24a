/*
 * Holds the texts, target and time of one notification as plain public fields.
 */
package app.notify;

import model.NotificationTarget;

public final class NotificationData {
    public final String title;
    public final String channel;
    public final String sender;
    public final String body;
    public final String subtitle;

    public String ticker;
    /**
     * Unlike the fields above, ticker, tag and timestamp are not final and may be reassigned after
     * construction.
     */
    public String tag;
    public final NotificationTarget target;
    public long timestamp;

    /**
     * Arguments follow field order, except that timestamp comes before target.
     */
    public NotificationData(String title, String channel, String sender, String body, String subtitle,
                            String ticker, String tag, long timestamp, NotificationTarget target) {
        this.title = title;
        this.channel = channel;
        this.sender = sender;
        this.body = body;
        this.subtitle = subtitle;
        this.ticker = ticker;
        this.tag = tag;
        this.timestamp = timestamp;
        this.target = target;
    }
}
