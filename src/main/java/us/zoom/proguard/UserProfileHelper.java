/*
 * Returns the signed-in user's own contact by asking the chat session manager's messenger for
 * getMyself, or null when there is no messenger yet.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/** The signed-in user: the chat messenger's own contact, or null while there is none. */
public final class UserProfileHelper {
    private UserProfileHelper() {
    }

    public static ZoomBuddy getCurrentProfile() {
        ZoomMessenger messenger = ChatSessionManager.getInstance().getZoomMessenger();
        return messenger == null ? null : messenger.getMyself();
    }
}
