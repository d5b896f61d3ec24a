/*
 * Keeps one static, synchronized set of the JIDs the calendar has subscribed, adding unknown
 * contacts to the messenger along the way. Readers get a copy, so the set changes only through
 * these methods.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The contacts the calendar follows: subscribing adds each (jid to screen name) to the messenger
 * when it does not know them yet; stopping the calendar ends every subscription.
 */
public class CalendarChatHelper {
    /**
     * Keeps insertion order and ignores duplicates: subscribing a, then b, then a again leaves a,
     * b.
     */
    private static final Set<String> subscribed = new LinkedHashSet<>();

    public static synchronized void subscribeBuddies(Map<String, String> buddies, MessengerInstance inst) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        // Without a messenger nothing is recorded, so the set holds only JIDs processed against
        // one.
        if (messenger == null || buddies == null) {
            return;
        }
        for (Map.Entry<String, String> entry : buddies.entrySet()) {
            String jid = entry.getKey();
            // Null or empty JIDs are skipped.
            if (jid == null || jid.isEmpty()) {
                continue;
            }
            if (messenger.getBuddyWithJID(jid) == null) {
                messenger.addBuddy(new ZoomBuddy(jid, entry.getValue()));
            }
            subscribed.add(jid);
        }
    }

    public static synchronized void onCalendarStop() {
        // Only the recorded set is cleared; contacts already added to the messenger stay.
        subscribed.clear();
    }

    public static synchronized Set<String> getSubscribedBuddies() {
        return new LinkedHashSet<>(subscribed);
    }
}
