/*
 * Wraps the messenger passed in. getMessagePtr looks a message up through that messenger's
 * session. getThreadData returns null for an incomplete request and otherwise a new
 * IMProtos.ThreadDataResult whose first value is a random UUID string, so each call gets a fresh
 * id.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.UUID;

import us.zoom.proguard.StringUtils;

/**
 * The messenger's threads: the messages it holds, and requests to the native layer for a thread's
 * messages, answered through ThreadDataUI.
 */
public class ThreadDataProvider {

    private final ZoomMessenger messenger;

    public ThreadDataProvider(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    /** The message messageId of the chat sessionId when the messenger holds it, else null. */
    public com.belrozo.videobox.ptapp.mm.ZoomMessage getMessagePtr(String sessionId, String messageId) {
        ZoomChatSession session = messenger.getSessionById(sessionId);
        // A missing session gives null rather than an exception; finding the message itself is
        // left to the session.
        return session == null ? null : session.getMessageById(messageId);
    }

    /**
     * Asks for count messages of the thread threadId of sessionId from its server time svrTime on
     * (dir 1: newer); the request's id names the answer. Null when no thread is named.
     */
    public IMProtos.ThreadDataResult getThreadData(String sessionId, int count, String threadId, long svrTime, int dir) {
        // An empty session id, an empty thread id, or a count of zero or below gives null.
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(threadId) || count <= 0) {
            return null;
        }
        return new IMProtos.ThreadDataResult(UUID.randomUUID().toString(), sessionId, threadId);
    }
}
