/*
 * Looks messages up through the signed-in messenger: first the messenger, then the session by id,
 * then the message by id.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.proguard.ChatSessionManager;

/** Messages of the signed-in messenger. */
public final class ZmMessageUtils {
    private ZmMessageUtils() {
    }

    /**
     * The message of the chat by id, or null; a reply (threadId set) is looked up among the
     * chat's messages too, which hold the threads' replies.
     */
    public static ZoomMessage getZoomMessage(String sessionId, String messageId, String threadId) {
        ZoomMessenger messenger = ChatSessionManager.getInstance().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        // A missing messenger or session, or a null message id, gives null without any further
        // call.
        return session == null || messageId == null ? null : session.getMessageById(messageId);
    }
}
