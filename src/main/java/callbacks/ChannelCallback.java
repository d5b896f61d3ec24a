/*
 * Receives a channel lookup's result; callers must handle null.
 */
package callbacks;

import notifications.ChannelEntry;

/** Told the notification channel a lookup found, or null when none matched. */
public interface ChannelCallback {
    void onChannel(ChannelEntry entry);
}
