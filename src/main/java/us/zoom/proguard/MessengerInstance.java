/*
 * Keeps one messenger's native handle, the account switches its views read, and helper objects
 * made once for each instance: files, search, drafts, threads, public rooms, templates and
 * listeners. Queries that need the native messenger check it for null first and answer false when
 * it is absent, so views may call them before sign-in. setZoomMessenger links both ways, so the
 * native object can reach its instance. The switches are plain fields that outside code sets and
 * views read. The announcement and shortcut-key sets are concurrent sets, so they can change while
 * being read.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.SearchMgr;
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One messenger of the app (team chat or meeting chat): views reach the native messenger
 * through it. It has none until the native layer has signed in and made one.
 */
public class MessengerInstance {

    /**
     * Null until setZoomMessenger gives one, and null again if it is given null; every query below
     * that reads it guards against null.
     */
    private ZoomMessenger zoomMessenger;
    private boolean newEditedLabelEnabled;
    private boolean fileTransferDisabled;
    private int fileTransferRestriction;
    private boolean recordVideoMessageEnabled;
    private boolean chatAppEnabled;
    private boolean chatAppVisible;
    /**
     * Reminders, like rich text further down, default to allowed; the other switches start false
     * and the numbers start at 0 until set.
     */
    private boolean reminderEnabled = true;
    /**
     * A concurrent set handed out live by getAllowedShortcutKeys, so callers fill and read it in
     * place rather than through a setter.
     */
    private final Set<String> allowedShortcutKeys = ConcurrentHashMap.newKeySet();

    private final MMFileContentMgr zoomFileContentMgr = new MMFileContentMgr();
    /**
     * Java initializes fields in the order they are written, so zoomFileContentMgr must stay above
     * this line; otherwise the search manager would be built over null.
     */
    private final SearchMgr searchMgr = new SearchMgr(zoomFileContentMgr);
    private final EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = new EmbeddedFileIntegrationMgr(0);
    private final EmbeddedFileIntegrationUICallback embeddedFileIntegrationUICallback = new EmbeddedFileIntegrationUICallback(0);
    private int allFilesSortType;

    /**
     * The manager keeps this instance so that it can hand it to listeners along with group, edit,
     * block and revoke reports.
     */
    private final MessengerUIListenerMgr messengerUIListenerMgr = new MessengerUIListenerMgr(this);

    /** The listeners told of this messenger's reports. */
    public MessengerUIListenerMgr getMessengerUIListenerMgr() {
        return messengerUIListenerMgr;
    }

    /** Whether the link leads into the messenger (a chat or message link), by the messenger's link manager. */
    public boolean isDeepLink(String url) {
        // A null messenger or null url leaves the manager null, and the answer is false without
        // asking anything.
        ZoomMessenger messenger = getZoomMessenger();
        DeepLinkV2Manager manager = messenger == null || url == null ? null : messenger.getDeepLinkManager();
        // isZoomLink gives a Boolean object, so comparing with Boolean.TRUE treats a null answer
        // as false rather than failing on unboxing.
        return manager != null && Boolean.TRUE.equals(manager.isZoomLink(url));
    }

    /**
     * Built with this instance, like the draft helper and listener manager, so its contact records
     * come from this messenger.
     */
    private final ZmBuddySyncInstance buddySyncInstance = new ZmBuddySyncInstance(this);

    /** The messenger's contacts as the screens' contact records. */
    public ZmBuddySyncInstance getBuddySyncInstance() {
        return buddySyncInstance;
    }

    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    /** Whether this messenger writes the newer wording of the edited label. */
    public boolean isNewEditedLabelEnabled() {
        return newEditedLabelEnabled;
    }

    public void setNewEditedLabelEnabled(boolean enabled) {
        newEditedLabelEnabled = enabled;
    }

    /**
     * Assigning null detaches the handle; from then on every guarded query answers false.
     */
    public void setZoomMessenger(ZoomMessenger messenger) {
        zoomMessenger = messenger;
        if (messenger != null) {
            messenger.setMessengerInstance(this);
        }
    }

    /** Whether the chat sessionId is the 1:1 chat of a contact the user blocked. */
    public boolean isBlockedUser(String sessionId) {
        // False when no messenger is set, whatever the session id.
        return zoomMessenger != null && zoomMessenger.blockUserIsBlocked(sessionId);
    }

    /** The drafts the messenger keeps of its chats and threads, in step with the native layer. */
    public com.belrozo.videobox.ptapp.mm.DraftSyncAdapter getDraftCache() {
        // The result does not depend on this instance; it is whatever
        // DraftSyncAdapter.getInstance() gives.
        return com.belrozo.videobox.ptapp.mm.DraftSyncAdapter.getInstance();
    }

    private final com.belrozo.videobox.ptapp.ThreadDataUI threadDataUI = new com.belrozo.videobox.ptapp.ThreadDataUI();
    private final DraftHelper draftHelper = new DraftHelper(this);

    /** Where the native layer answers thread-data requests. */
    public com.belrozo.videobox.ptapp.ThreadDataUI getThreadDataUi() {
        return threadDataUI;
    }

    public com.belrozo.videobox.ptapp.ThreadDataUI getThreadDataUI() {
        return threadDataUI;
    }

    private final com.belrozo.videobox.ptapp.ZoomPublicRoomSearchUI publicRoomSearchUI = new com.belrozo.videobox.ptapp.ZoomPublicRoomSearchUI();
    /**
     * Holds only the ids reported as announcement channels; an id that was never reported counts
     * as a normal chat.
     */
    private final Set<String> announcementSessions = ConcurrentHashMap.newKeySet();

    /** Where the native layer answers public channel searches and joins. */
    public com.belrozo.videobox.ptapp.ZoomPublicRoomSearchUI getPublicRoomSearchUI() {
        return publicRoomSearchUI;
    }

    /** Whether the chat sessionId is an announcement channel (only its admins post), as the native layer reported. */
    public boolean isAnnouncement(String sessionId) {
        // The null check comes first because a concurrent set throws on contains(null).
        return sessionId != null && announcementSessions.contains(sessionId);
    }

    /**
     * Adding an id twice keeps one entry; removing an id that is not there changes nothing.
     */
    public void setAnnouncement(String sessionId, boolean announcement) {
        if (announcement) {
            announcementSessions.add(sessionId);
        } else {
            announcementSessions.remove(sessionId);
        }
    }

    /** Saves and erases the messenger's drafts. */
    public DraftHelper getDraftHelper() {
        return draftHelper;
    }

    /** Whether the chat sessionId is end-to-end encrypted: every chat is while the user's option is "always on" (2). */
    public boolean isE2EChat(String sessionId) {
        // The session id only has to be non-empty and is not otherwise looked up, so with option 2
        // both "a" and "b" give true; with any other option every chat gives false.
        return zoomMessenger != null && !StringUtils.isEmpty(sessionId) && zoomMessenger.e2eGetMyOption() == 2;
    }

    /** Whether the account forbids sending files. */
    public boolean isFileTransferDisabled() {
        return fileTransferDisabled;
    }

    public void setFileTransferDisabled(boolean disabled) {
        fileTransferDisabled = disabled;
    }

    /** 0 when files go to anyone; otherwise to internal contacts only. */
    public int getFileTransferRestriction() {
        return fileTransferRestriction;
    }

    public void setFileTransferRestriction(int restriction) {
        fileTransferRestriction = restriction;
    }

    public boolean isEnableRecordVideoMessage() {
        return recordVideoMessageEnabled;
    }

    public void setEnableRecordVideoMessage(boolean enabled) {
        recordVideoMessageEnabled = enabled;
    }

    public boolean isChatAppEnabled() {
        return chatAppEnabled;
    }

    public void setChatAppEnabled(boolean enabled) {
        chatAppEnabled = enabled;
    }

    /** Whether chat apps show where the account restricts them. */
    public boolean isChatAppVisible() {
        return chatAppVisible;
    }

    public void setChatAppVisible(boolean visible) {
        chatAppVisible = visible;
    }

    /** The compose-box shortcut keys the account allows. */
    public Set<String> getAllowedShortcutKeys() {
        // The live set, not a copy: changes made through it are what isAllowedShortcutKey-style
        // checks elsewhere will see.
        return allowedShortcutKeys;
    }

    /** Whether the account lets the user set message reminders. */
    public boolean isReminderEnabled() {
        return reminderEnabled;
    }

    public void setReminderEnabled(boolean enabled) {
        reminderEnabled = enabled;
    }

    /** The messenger's files. */
    public MMFileContentMgr getZoomFileContentMgr() {
        return zoomFileContentMgr;
    }

    /** The messenger's file search. */
    public SearchMgr getSearchMgr() {
        return searchMgr;
    }

    /** The chats' outside file storage (SharePoint and the like); without a native side it has none. */
    public EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() {
        return embeddedFileIntegrationMgr;
    }

    /** Where the outside file storage reports its results. */
    public EmbeddedFileIntegrationUICallback getEmbeddedFileIntegrationUICallback() {
        return embeddedFileIntegrationUICallback;
    }

    /** The sort of the chats' file lists the user chose last: 3 name, 2 most relevant, 6 most recently added. */
    public int getAllFilesSortType() {
        return allFilesSortType;
    }

    public void setAllFilesSortType(int sortType) {
        // Any int is stored unchecked; 0 stays the value until the user picks a sort.
        allFilesSortType = sortType;
    }
    private boolean richTextEnabled = true;

    /** Whether messages may carry rich text (and with it links to messages). */
    public boolean isRichTextEnable() {
        return richTextEnabled;
    }

    public void setRichTextEnable(boolean enabled) {
        richTextEnabled = enabled;
    }

    /** Whether the chat list may show personal folders: the messenger exists and the account has them. */
    public boolean canShowFolder() {
        // False without a messenger, even if the account has folders.
        return zoomMessenger != null && zoomMessenger.isPersonalFolderEnabled();
    }

    private final com.belrozo.videobox.ptapp.mm.ZoomMessageTemplate zoomMessageTemplate = new com.belrozo.videobox.ptapp.mm.ZoomMessageTemplate();

    /** The messenger's service of chat apps' message templates. */
    public com.belrozo.videobox.ptapp.mm.ZoomMessageTemplate getZoomMessageTemplate() {
        return zoomMessageTemplate;
    }
}
