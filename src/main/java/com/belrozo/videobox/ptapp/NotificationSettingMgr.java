/*
 * Keeps the ids of muted chat sessions in a concurrent set, so threads can mute, unmute and query
 * at once; muting twice keeps one entry.
 */
package com.belrozo.videobox.ptapp;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The user's notification settings: here, which chat sessions are muted. */
public class NotificationSettingMgr {

    private final Set<String> mutedSessions = ConcurrentHashMap.newKeySet();

    public boolean isMutedSession(String sessionId) {
        return sessionId != null && mutedSessions.contains(sessionId);
    }

    public void setMutedSession(String sessionId, boolean muted) {
        if (muted) {
            mutedSessions.add(sessionId);
        } else {
            mutedSessions.remove(sessionId);
        }
    }
}
