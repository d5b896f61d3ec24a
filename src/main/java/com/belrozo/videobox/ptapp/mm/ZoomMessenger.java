/*
 * Holds the messenger's state on the Java side. Contacts, chat sessions and groups sit in
 * concurrent maps keyed by JID, session id and group id, next to account settings that are stored
 * and read back unchanged. Lookups all go through getSessionById, getGroupById and the buddies
 * map, so the native layer must add an object before starring, decryption, sending or link checks
 * can find it. Reminder, preview and gif requests are only recorded as strings, and callers read
 * them back as copies. Group changes are applied at once and reported to the messenger instance's
 * UI listeners on the main thread.
 */
package com.belrozo.videobox.ptapp.mm;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Java side of the native messenger: it hands out the managers the native layer made for it.
 * A messenger without a native draft manager (handle 0) gives none. It keeps the contacts the
 * native layer reported, by JID.
 */
public class ZoomMessenger {

    private final DraftMessageMgr draftMessageMgr;
    /**
     * ConcurrentHashMap rejects null keys and values, so addBuddy throws for a buddy whose JID is
     * null. The lookups below test for a null jid first because get(null) would throw too.
     */
    private final Map<String, ZoomBuddy> buddies = new ConcurrentHashMap<>();
    /**
     * Keyed by session id; for the same map reason, a session with a null id cannot be added.
     */
    private final Map<String, ZoomChatSession> sessions = new ConcurrentHashMap<>();
    private int e2eMyOption;
    private ZoomBuddy myself;
    /**
     * A plain list guarded by the messenger's own lock; only the synchronized sendReminderRequest
     * and getReminderRequests touch it.
     */
    private final List<String> reminderRequests = new ArrayList<>();
    private final Map<String, ZoomGroup> groups = new ConcurrentHashMap<>();
    /**
     * modifyGroupProperty reads this once into a local, so replacing it later does not change
     * where an already posted report goes.
     */
    private us.zoom.proguard.MessengerInstance messengerInstance;
    private boolean allowAddExternalContactToPublicRoom;
    private int enableAddZappAccountTypeOption;
    private boolean enableMultiChannelAdminsOption;
    private boolean inviteExternalUsersByLinkEnabled;

    public ZoomMessenger(long draftMessageMgrHandle) {
        // Handle 0 leaves the field null, and getDraftMessageMgr then returns null, so every
        // caller must check it.
        draftMessageMgr = draftMessageMgrHandle == 0 ? null : new DraftMessageMgr(draftMessageMgrHandle);
    }

    public DraftMessageMgr getDraftMessageMgr() {
        return draftMessageMgr;
    }

    /** A contact the native layer reported. */
    public void addBuddy(ZoomBuddy buddy) {
        buddies.put(buddy.getJid(), buddy);
    }

    /** The signed-in user, as a buddy. */
    public ZoomBuddy getMyself() {
        return myself;
    }

    public void setMyself(ZoomBuddy myself) {
        this.myself = myself;
    }

    public ZoomBuddy getBuddyWithJID(String jid) {
        return jid == null ? null : buddies.get(jid);
    }

    /** A session the native layer reported. */
    public void addSession(ZoomChatSession session) {
        sessions.put(session.getSessionId(), session);
    }

    public ZoomChatSession getSessionById(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /** The user's end-to-end encryption setting: 0 off, 1 on by default, 2 always on. */
    public int e2eGetMyOption() {
        return e2eMyOption;
    }

    public void setE2eMyOption(int option) {
        e2eMyOption = option;
    }

    /**
     * Asks the server to set, edit or reschedule the reminder of a message: action, the server's
     * option code, the session and the message (empty for a new reminder).
     */
    public synchronized boolean sendReminderRequest(String action, int option, String sessionId, String messageId) {
        if (sessionId == null || sessionId.isEmpty()) {
            return false;
        }
        // Encodes the request as action:option:sessionId:messageId, with a null messageId becoming
        // empty. For example, action "set", option 2 and session "s1" with no message gives
        // "set:2:s1:". A null or empty session id records nothing.
        reminderRequests.add(action + ":" + option + ":" + sessionId + ":" + (messageId == null ? "" : messageId));
        return true;
    }

    public synchronized List<String> getReminderRequests() {
        // Returns a copy taken under the lock, so the caller can iterate it while new requests are
        // added.
        return new ArrayList<>(reminderRequests);
    }

    /** The messenger instance whose listeners are told of this messenger's reports. */
    public void setMessengerInstance(us.zoom.proguard.MessengerInstance inst) {
        messengerInstance = inst;
    }

    /** A group chat the native layer reported. */
    public void addGroup(ZoomGroup group) {
        // Keyed by group id; a group whose id is null makes put throw.
        groups.put(group.getGroupID(), group);
    }

    public ZoomGroup getGroupById(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /** Whether a channel (room) already has this name, case aside. */
    public boolean checkChannelNameExists(String name) {
        if (name == null) {
            return false;
        }
        // Both sides are trimmed and compared ignoring case, so " Design " matches an existing
        // channel named "design ". Groups that are not rooms, or that have no chat topic, are
        // never compared.
        String wanted = name.trim();
        for (ZoomGroup group : groups.values()) {
            if (group.isRoom() && group.hasChatTopic() && group.getGroupProperty().getName().trim().equalsIgnoreCase(wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks to change a group's settings. The change is made and its result (0) reported to the
     * listeners as a group action of the signed-in user, on the main thread's next turn, as the
     * native layer answers; false when the group is unknown or nobody is signed in.
     */
    public boolean modifyGroupProperty(String groupId, IMProtos.GroupProperty property) {
        ZoomGroup group = getGroupById(groupId);
        // Reads myself once into a local, so the null check and the later getJid use the same
        // buddy even if setMyself runs in between.
        ZoomBuddy me = myself;
        if (group == null || property == null || me == null) {
            return false;
        }
        // Stores the property before any report is posted, so a listener reading the group on the
        // main thread sees the new settings.
        group.setGroupProperty(property);
        // Without a messenger instance the change is still stored and true is returned; only the
        // report is skipped.
        final us.zoom.proguard.MessengerInstance inst = messengerInstance;
        if (inst != null) {
            final String jid = me.getJid();
            // Posting rather than calling runs the listeners on the main thread, after its current
            // work. They get result code 0 and the JID captured at the time of the call.
            new Handler(Looper.getMainLooper()).post(() ->
                    inst.getMessengerUIListenerMgr().onGroupAction(0, new GroupAction(groupId, jid), jid));
        }
        return true;
    }

    /** Whether external contacts may be added to public channels. */
    public boolean isAllowAddExternalContactToPublicRoom() {
        return allowAddExternalContactToPublicRoom;
    }

    public void setAllowAddExternalContactToPublicRoom(boolean allow) {
        allowAddExternalContactToPublicRoom = allow;
    }

    /** Who may add apps to chats: 3 when the account lets each chat decide. */
    public int getEnableAddZappAccountType_Option() {
        return enableAddZappAccountTypeOption;
    }

    public void setEnableAddZappAccountType_Option(int option) {
        enableAddZappAccountTypeOption = option;
    }

    /** Whether a channel may have admins besides its owner. */
    public boolean getEnableMultiChannelAdminsOption() {
        return enableMultiChannelAdminsOption;
    }

    public void setEnableMultiChannelAdminsOption(boolean enabled) {
        enableMultiChannelAdminsOption = enabled;
    }

    /** Whether external users may be invited to chats by a link. */
    public boolean isInviteExternalUsersByLinkEnabled() {
        return inviteExternalUsersByLinkEnabled;
    }

    public void setInviteExternalUsersByLinkEnabled(boolean enabled) {
        inviteExternalUsersByLinkEnabled = enabled;
    }

    private boolean archiveChannelEnabled;
    /**
     * Starts true, so the messenger counts as connected until setConnectionGood(false) is called.
     */
    private boolean connectionGood = true;
    private boolean enableMyNotes;

    /** Whether the account may archive channels. */
    public boolean isArchiveChannelEnabled() {
        return archiveChannelEnabled;
    }

    public void setArchiveChannelEnabled(boolean enabled) {
        archiveChannelEnabled = enabled;
    }

    /**
     * ThreadDataProvider gets this messenger while it is still being built. Field initialisers run
     * before the constructor body, so draftMessageMgr is not yet assigned when that constructor
     * runs.
     */
    private final com.belrozo.videobox.ptapp.ThreadDataProvider threadDataProvider = new com.belrozo.videobox.ptapp.ThreadDataProvider(this);
    private boolean cloudDraftEnabled;

    /** The messenger's threads and requests for their messages. */
    public com.belrozo.videobox.ptapp.ThreadDataProvider getThreadDataProvider() {
        return threadDataProvider;
    }

    /** Whether the account keeps drafts in the cloud (synced across the user's devices). */
    public boolean isCloudDraftEnabled() {
        return cloudDraftEnabled;
    }

    public void setCloudDraftEnabled(boolean enabled) {
        cloudDraftEnabled = enabled;
    }

    /** Whether the messenger is connected to its server. */
    public boolean isConnectionGood() {
        return connectionGood;
    }

    public void setConnectionGood(boolean good) {
        connectionGood = good;
    }

    /** Whether the account has My Notes (a chat with oneself). */
    public boolean isEnableMyNotes() {
        return enableMyNotes;
    }

    public void setEnableMyNotes(boolean enabled) {
        enableMyNotes = enabled;
    }

    private boolean deleteFileDisabled;

    /** Whether the account keeps users from deleting the files they sent. */
    public boolean isDeleteFileDisabled() {
        return deleteFileDisabled;
    }

    public void setDeleteFileDisabled(boolean disabled) {
        deleteFileDisabled = disabled;
    }

    /** The ids of all chats the native layer reported. */
    public List<String> getAllSessionIds() {
        // A snapshot of the keys at this moment; sessions added later do not show in the returned
        // list.
        return new ArrayList<>(sessions.keySet());
    }
    private final Map<Integer, IMProtos.LocalStorageTimeInterval> localStorageTimeIntervals = new ConcurrentHashMap<>();
    private int editIMSettingOption;

    /** How long chats of the retention type (0 chats and groups, 1 channels, 2 My Notes) keep messages; null when they keep them for good. */
    public IMProtos.LocalStorageTimeInterval getLocalStorageTimeInterval(int type) {
        return localStorageTimeIntervals.get(type);
    }

    public void setLocalStorageTimeInterval(int type, IMProtos.LocalStorageTimeInterval interval) {
        // A null interval removes the entry, because ConcurrentHashMap cannot store null.
        // getLocalStorageTimeInterval then returns null for that type.
        if (interval == null) {
            localStorageTimeIntervals.remove(type);
        } else {
            localStorageTimeIntervals.put(type, interval);
        }
    }

    /** Whether the user may change the chat settings (1) or not (otherwise). */
    public int editIMSettingGetOption() {
        return editIMSettingOption;
    }

    public void setEditIMSettingOption(int option) {
        editIMSettingOption = option;
    }
    private String currentSessionId;
    private boolean e2eKeyReady;

    /** The chat the user has open, or null. */
    public String getSeesionID() {
        return currentSessionId;
    }

    public void setSeesionID(String sessionId) {
        currentSessionId = sessionId;
    }

    /** Whether the messenger holds the keys to decrypt end-to-end encrypted messages. */
    public void setE2EKeyReady(boolean ready) {
        e2eKeyReady = ready;
    }

    /**
     * Tries to decrypt the message of the session: 0 when it is decrypted (or was not encrypted),
     * 37 while the keys are not there yet (decrypting), 1 when there is no such message.
     */
    public int e2eTryDecodeMessage(String sessionId, String messageId) {
        ZoomChatSession session = getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        // An unknown session and an unknown message both give 1.
        if (message == null) {
            return 1;
        }
        // A message that is not in the undecrypted state returns 0 without the key being looked
        // at.
        if (message.getMessageState() != ZoomMessage.STATE_E2E_UNDECRYPTED) {
            return 0;
        }
        // Example: an undecrypted message with e2eKeyReady false gives 37. After
        // setE2EKeyReady(true), the same call marks it decrypted and gives 0.
        if (!e2eKeyReady) {
            return 37;
        }
        message.markDecrypted();
        return 0;
    }
    private DeepLinkV2Manager deepLinkManager;

    /** The messenger's links to messages and chats, and join requests through them; null until the native layer gives it. */
    public DeepLinkV2Manager getDeepLinkManager() {
        return deepLinkManager;
    }

    public void setDeepLinkManager(DeepLinkV2Manager manager) {
        deepLinkManager = manager;
    }

    /** Whether the chat is a channel. */
    public boolean isRoom(String sessionId) {
        // The session id is looked up as a group id, so a session id with no group under it gives
        // false.
        ZoomGroup group = getGroupById(sessionId);
        return group != null && group.isRoom();
    }
    private final List<String> giphyDownloads = new ArrayList<>();

    /** Whether the message of the chat is starred. */
    public boolean isStarMessage(String sessionId, String messageId) {
        ZoomChatSession session = getSessionById(sessionId);
        return session != null && session.isStarMessage(messageId);
    }

    /** Whether the message the server took at svrTime in the chat is starred. */
    public boolean isStarMessage(String sessionId, long svrTime) {
        ZoomChatSession session = getSessionById(sessionId);
        // Finds the message by server time first, then checks its id for the star; no message at
        // that time gives false.
        ZoomMessage message = session == null ? null : session.getMessageByServerTime(svrTime, true);
        return message != null && session.isStarMessage(message.getMessageID());
    }

    /** Downloads the Giphy gif of a chat's message when the user's settings want it (recorded until done). */
    public boolean checkGiphyAutoDownload(android.content.Context context, String sessionId, String giphyId, boolean force) {
        // Returns false and records nothing for a null id or a session the messenger does not
        // hold. Otherwise it appends "sessionId/giphyId" to giphyDownloads.
        if (sessionId == null || giphyId == null || getSessionById(sessionId) == null) {
            return false;
        }
        // The list itself is the lock, shared with getGiphyDownloads, so a copy is never taken
        // while an entry is being added.
        synchronized (giphyDownloads) {
            giphyDownloads.add(sessionId + "/" + giphyId);
        }
        return true;
    }

    public List<String> getGiphyDownloads() {
        synchronized (giphyDownloads) {
            return new ArrayList<>(giphyDownloads);
        }
    }
    /**
     * A concurrent set, so blockUser and blockUserIsBlocked need no lock; a null jid is never
     * stored and never reported as blocked.
     */
    private final java.util.Set<String> blockedUsers = ConcurrentHashMap.newKeySet();

    /** Whether the user blocked the contact jid. */
    public boolean blockUserIsBlocked(String jid) {
        return jid != null && blockedUsers.contains(jid);
    }

    public void blockUser(String jid, boolean blocked) {
        if (jid == null) {
            return;
        }
        // Blocking twice, or unblocking a jid that is not blocked, leaves the set as it was.
        if (blocked) {
            blockedUsers.add(jid);
        } else {
            blockedUsers.remove(jid);
        }
    }
    /**
     * Guarded by its own monitor in the getter and the setter; callers only ever see copies.
     */
    private final List<IMProtos.ChatToolbarSetting> chatToolbarSettings = new ArrayList<>();
    private boolean draftsMessagesTabEnabled;
    private boolean reminderFeatureEnabled;
    private boolean personalFolderEnabled;

    /** The chat list's top panel as the user ordered it (empty until stored once). */
    public List<IMProtos.ChatToolbarSetting> getChatToolbarSettingList() {
        synchronized (chatToolbarSettings) {
            return new ArrayList<>(chatToolbarSettings);
        }
    }

    public void setChatToolbarSettingList(List<IMProtos.ChatToolbarSetting> settings) {
        synchronized (chatToolbarSettings) {
            // The stored list is replaced whole, not merged. A null argument leaves it empty, as
            // it was before the first store.
            chatToolbarSettings.clear();
            if (settings != null) {
                chatToolbarSettings.addAll(settings);
            }
        }
    }

    /** Whether the account has the drafts and scheduled messages tab. */
    public boolean isDraftsMessagesTabEnabled() {
        return draftsMessagesTabEnabled;
    }

    public void setDraftsMessagesTabEnabled(boolean enabled) {
        draftsMessagesTabEnabled = enabled;
    }

    /** Whether the account has message reminders. */
    public boolean isReminderFeatureEnabled() {
        return reminderFeatureEnabled;
    }

    public void setReminderFeatureEnabled(boolean enabled) {
        reminderFeatureEnabled = enabled;
    }

    /** Whether the account has personal chat folders. */
    public boolean isPersonalFolderEnabled() {
        return personalFolderEnabled;
    }

    public void setPersonalFolderEnabled(boolean enabled) {
        personalFolderEnabled = enabled;
    }
    private final Map<String, String> chatAppShortcutActions = new ConcurrentHashMap<>();

    /** The action a chat app (robot) runs for its shortcut of the type (where it was used), or null. */
    public String getChatAppShrotcutAction(String robotJid, String actionId, int actionType) {
        // Keys are "robotJid/actionId/actionType", built the same way as in
        // putChatAppShortcutAction; robot "r1", action "a" and type 2 give "r1/a/2". String
        // concatenation turns a null part into "null" rather than throwing.
        return chatAppShortcutActions.get(robotJid + "/" + actionId + "/" + actionType);
    }

    /** Whether jid is one of the user's contacts. */
    public boolean isMyFriend(String jid) {
        // A jid counts as a friend exactly when addBuddy has stored a buddy under it.
        return jid != null && buddies.containsKey(jid);
    }

    /** Whether jid is a contact of the user's own organisation, not an external one. */
    public boolean isRealSameOrg(String jid) {
        ZoomBuddy buddy = jid == null ? null : buddies.get(jid);
        // An unknown jid gives false, so it is treated as outside the organisation.
        return buddy != null && !buddy.isExternalContact();
    }

    /** Whether the contact jid's account was deactivated or deleted. */
    public boolean isTerminatedMember(String jid) {
        ZoomBuddy buddy = jid == null ? null : buddies.get(jid);
        // Any non-zero account status counts as terminated; an unknown jid gives false.
        return buddy != null && buddy.getAccountStatus() != 0;
    }

    /**
     * Sends text to the chat sessionId as the user's message, a reply in the thread threadId when
     * that is set. Returns the new message's id, or null when the chat is unknown.
     */
    public String sendMessage(String sessionId, String threadId, String text) {
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null || text == null) {
            return null;
        }
        ZoomBuddy me = getMyself();
        // The id is a fresh random UUID made here, and it is what the caller gets back.
        String id = java.util.UUID.randomUUID().toString();
        // The sender JID is null when no signed-in user is set. The time is the device clock in
        // milliseconds.
        ZoomMessage message = new ZoomMessage(id, me == null ? null : me.getJid(), text, System.currentTimeMillis());
        // A null or empty threadId adds a top-level message; otherwise the message carrying the
        // thread id is added.
        session.addMessage(threadId == null || threadId.isEmpty() ? message : message.setThreadID(threadId));
        return id;
    }

    /** Whether a link tapped in the chat sessionId is to be confirmed first: the chat is with a contact outside the user's organisation. */
    public boolean isSuspiciousWhenOpenLink(String url, String sessionId) {
        // A null url stops the check before any lookup and gives false.
        ZoomChatSession session = url == null ? null : getSessionById(sessionId);
        ZoomBuddy buddy = session == null ? null : session.getSessionBuddy();
        // Example: a chat whose buddy JID is not in buddies makes isRealSameOrg false, so the link
        // is flagged. A chat without a session buddy is never flagged.
        return buddy != null && !isRealSameOrg(buddy.getJid());
    }

    /** The session the messenger holds under sessionId, or null; it makes none. */
    public ZoomChatSession findSessionById(String sessionId) {
        return getSessionById(sessionId);
    }

    /**
     * Adds a notice to the chat sessionId as a message of the given type, from senderJid with text, at time
     * (server time svrTime, the previous message's time prevMsgTime); messageId "" names it anew. Returns its id,
     * or null when the chat is unknown.
     */
    public String insertSystemMessage(String sessionId, String senderJid, String text, long time, boolean unread,
                                      int messageType, String messageId, long svrTime, long prevMsgTime, boolean notify) {
        ZoomChatSession session = getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        // A caller-given id is kept as it is; only a null or empty one gets a fresh UUID.
        String id = messageId == null || messageId.isEmpty() ? java.util.UUID.randomUUID().toString() : messageId;
        // The message time is svrTime when it is non-zero, else time; svrTime 0 with time 1000
        // stores 1000.
        session.addMessage(new ZoomMessage(id, senderJid, text, messageType, svrTime != 0 ? svrTime : time));
        return id;
    }

    private final List<String> previewGroupInfoRequests = new ArrayList<>();

    /**
     * Asks the server for the preview of the channel groupId; the answer comes to the messenger's listeners
     * (notify_PreviewGroupInfoAndRoomFlagReceivedImpl) under the returned request id. Null for no group.
     */
    public synchronized String fetchPreviewGroupInfo(String groupId) {
        if (groupId == null || groupId.isEmpty()) {
            return null;
        }
        // The request id is a fresh UUID, stored with the group id as "requestId/groupId"; the
        // caller gets only the request id.
        String reqId = java.util.UUID.randomUUID().toString();
        previewGroupInfoRequests.add(reqId + "/" + groupId);
        return reqId;
    }

    /** The preview requests not answered yet, as "requestId/groupId". */
    public synchronized List<String> getPreviewGroupInfoRequests() {
        return new ArrayList<>(previewGroupInfoRequests);
    }

    private ZoomPublicRoomSearchData publicRoomSearchData;

    /** The search of public channels; null until the native layer gives it. */
    public ZoomPublicRoomSearchData getPublicRoomSearchData() {
        return publicRoomSearchData;
    }

    public void setPublicRoomSearchData(ZoomPublicRoomSearchData data) {
        publicRoomSearchData = data;
    }

    /** Records a chat app's shortcut action, as the native layer reports it. */
    public void putChatAppShortcutAction(String robotJid, String actionId, int actionType, String action) {
        // A null robotJid still forms a key, but a null action makes the map's put throw.
        chatAppShortcutActions.put(robotJid + "/" + actionId + "/" + actionType, action);
    }
    private com.belrozo.videobox.ptapp.IMProtos.ChatAppsCustomizedComposeShortcuts customizedComposeShortcuts;
    private boolean showAppsInReplyBox;
    private boolean chatAppsShortcutsEnabled;
    private final Map<String, com.belrozo.videobox.ptapp.ZMsgProtos.OneChatAppShortcuts> oneChatAppShortcuts = new ConcurrentHashMap<>();

    /** The user's compose-box shortcut settings; null while the user has none (the defaults apply). */
    public com.belrozo.videobox.ptapp.IMProtos.ChatAppsCustomizedComposeShortcuts getCustomizedComposeShortcuts() {
        return customizedComposeShortcuts;
    }

    /** Keeps the user's compose-box shortcuts (the request requestId asks for it); false for none. */
    public synchronized boolean updateCustomizedComposeShortcutsConfig(
            com.belrozo.videobox.ptapp.IMProtos.ChatAppsCustomizedComposeShortcuts shortcuts, String requestId) {
        // A null config is refused and the previous one kept; a non-null one replaces it whole.
        if (shortcuts == null) {
            return false;
        }
        customizedComposeShortcuts = shortcuts;
        return true;
    }

    /** Drops the user's compose-box shortcuts, so that the defaults apply again. */
    public synchronized boolean resetCustomizedComposeShortcutsConfig() {
        // Always succeeds; afterwards getCustomizedComposeShortcuts returns null.
        customizedComposeShortcuts = null;
        return true;
    }

    /** Whether chat apps show in the reply box of a thread. */
    public boolean isShowAppsInReplyBox() {
        return showAppsInReplyBox;
    }

    public void setShowAppsInReplyBox(boolean show) {
        showAppsInReplyBox = show;
    }

    /** Whether the account lets chat apps put shortcuts in the compose box. */
    public boolean isChatAppsShortcutsEnabled() {
        return chatAppsShortcutsEnabled;
    }

    public void setChatAppsShortcutsEnabled(boolean enabled) {
        chatAppsShortcutsEnabled = enabled;
    }

    /** The compose-box shortcuts of the chat app robotJid, as the native layer reported them; null for none. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.OneChatAppShortcuts getOneChatAppShortcutFromJID(String robotJid) {
        return robotJid == null ? null : oneChatAppShortcuts.get(robotJid);
    }

    /** Records a chat app's compose-box shortcuts, as the native layer reports them. */
    public void putOneChatAppShortcuts(String robotJid, com.belrozo.videobox.ptapp.ZMsgProtos.OneChatAppShortcuts shortcuts) {
        // Keyed by robot JID; a null JID or null shortcuts make put throw, since the map takes no
        // nulls.
        oneChatAppShortcuts.put(robotJid, shortcuts);
    }
}
