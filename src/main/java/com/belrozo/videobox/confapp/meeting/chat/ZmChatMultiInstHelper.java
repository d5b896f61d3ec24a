/*
 * One shared instance, from getInstance, serves chat lookups: setMyself records the local user and
 * also files it by GUID, addUser files the other participants, and getUserByGUID finds any of
 * them.
 */
package com.belrozo.videobox.confapp.meeting.chat;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The meeting chat's view of the meeting: who the user is, the participants by GUID, and whether
 * the meeting allows replies under chat messages.
 */
public class ZmChatMultiInstHelper {
    private static final ZmChatMultiInstHelper instance = new ZmChatMultiInstHelper();

    private final Map<String, CmmUser> users = new ConcurrentHashMap<>();
    private volatile CmmUser myself;
    private volatile boolean threadedChatEnabled;

    public static ZmChatMultiInstHelper getInstance() {
        return instance;
    }

    /** The user in the meeting, or null outside a meeting. */
    public CmmUser getMyself() {
        return myself;
    }

    public void setMyself(CmmUser user) {
        myself = user;
        // Setting null clears only myself; a user filed earlier stays in the map.
        if (user != null) {
            addUser(user);
        }
    }

    /** A participant the meeting reported. */
    public void addUser(CmmUser user) {
        // Keyed by GUID, so a later report of the same participant replaces the earlier one; a
        // null GUID makes ConcurrentHashMap throw.
        users.put(user.getUserGUID(), user);
    }

    public CmmUser getUserByGUID(String guid) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return guid == null ? null : users.get(guid);
    }

    public boolean isThreadedChatEnabled() {
        return threadedChatEnabled;
    }

    public void setThreadedChatEnabled(boolean enabled) {
        threadedChatEnabled = enabled;
    }
}
