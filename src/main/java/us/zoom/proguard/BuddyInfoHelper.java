/*
 * Looks up a contact by JID through the chat session's messenger. It returns null when there is no
 * messenger, and otherwise whatever the meta-info conversion makes of the lookup's result.
 */
package us.zoom.proguard;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/** Finds a contact of the team chat's messenger by its JID. */
public class BuddyInfoHelper {

    public static ZmBuddyMetaInfo getBuddyInfo(String jid) {
        ZoomMessenger messenger = ChatSessionManager.getInstance().getZoomMessenger();
        return messenger == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), ChatSessionManager.getInstance());
    }
}
