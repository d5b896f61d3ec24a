/*
 * Checks chats against the messenger of a given instance and treats any missing piece as a no.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/** Facts about a chat. */
public final class MMSessionUtils {
    private MMSessionUtils() {
    }

    /** Whether the chat is My Notes: the one-to-one chat with oneself, where the account has My Notes. */
    public static boolean isMyNotes(String sessionId, MessengerInstance inst) {
        // A null or empty id, no instance, no messenger, My Notes turned off or no own buddy all
        // give false rather than an error.
        if (sessionId == null || sessionId.isEmpty() || inst == null) {
            return false;
        }
        ZoomMessenger messenger = inst.getZoomMessenger();
        if (messenger == null || !messenger.isEnableMyNotes()) {
            return false;
        }
        ZoomBuddy myself = messenger.getMyself();
        return myself != null && sessionId.equals(myself.getJid());
    }
}
