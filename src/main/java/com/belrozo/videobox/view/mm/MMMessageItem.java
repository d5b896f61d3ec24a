/*
 * Holds one chat message's data for display, mostly as public fields that callers fill and read
 * directly. fromZoomMessage builds an item from a messenger message by copying its id, sender,
 * state, decrypted body and encryption flag. MMThreadsRecyclerView then adds replies to each
 * root's list of sub items. The row that shows the item is held weakly through attachView, while
 * the host from bindHost is held strongly. Flags for each file live in a private map, and a
 * missing entry reads as 0.
 */
package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.MsgMetaInfo;
import us.zoom.proguard.NavContext;

/** One message of a chat as the message views show it. */
public class MMMessageItem {
    /** The messenger the message belongs to. */
    public MessengerInstance messengerInst;
    public String screenName;
    public com.belrozo.videobox.model.ZmBuddyMetaInfo buddyMetaInfo;
    public MsgMetaInfo msgMetaInfo;
    public boolean isDarkUI;
    public boolean isUnread;
    public boolean isFromZoomRoom;
    public boolean isOnlyVisibleToMe;
    /**
     * Weak so the item does not keep the view alive; null until attachView first runs, and null
     * again after attachView(null).
     */
    private WeakReference<AbsMessageView> attachedView;
    /** The module whose views show the message. */
    public NavContext navContext;
    public List<MMZoomFile> zoomFiles;
    /** Whether the message's files show even where the settings restrict downloading them. */
    public boolean isFileRestrictionIgnored;
    public ZMsgProtos.FontStyle fontStyle;
    public CharSequence messageText;
    /** The custom links shown under the message's text. */
    public List<String> customLinks;
    /** Contents already downloaded and shown with the message. */
    public List<String> attachedContents;
    /** Previews of whiteboards shared in the message. */
    public List<String> whiteboardPreviews;
    /** Values of the message's files, by file index. */
    public HashMap<Long, Integer> fileIndexValues = new HashMap<>();
    /**
     * Private, unlike fileIndexValues, and reached only through getFileFlags and setFileFlags; the
     * keys are file indexes.
     */
    private final HashMap<Long, Integer> fileFlags = new HashMap<>();
    /** The row's colour theme (ColorUtils' themes). */
    public int colorTheme;
    public String senderJid;
    public boolean hideAvatar;
    public boolean hideReactions;
    public boolean isExternalUser;
    /** Whether the sender's external state is known yet. */
    public boolean externalUserStateKnown;
    /** Whether a row keeps its external mark while the state is not known. */
    public boolean keepExternalUserState;
    /** The reactions to the message, one emoji a reaction. */
    public List<String> reactions;
    /** The message's content as text, for rows that show no richer form. */
    public CharSequence contentText;
    /** Whether this app cannot show the message's kind. */
    public boolean unsupported;
    /** Run when the user taps the "not supported" tip of the message. */
    public Runnable onUnsupportedClick;
    /**
     * Held strongly, unlike the attached row, until bindHost replaces it.
     */
    private us.zoom.proguard.MessageItemHost host;

    public MMMessageItem(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** The row now showing this message; held weakly, so a dropped row is not kept. */
    public void attachView(AbsMessageView view) {
        // Passing null clears the link instead of wrapping null, so getAttachedView only has to
        // test the field.
        attachedView = view == null ? null : new WeakReference<>(view);
    }

    public AbsMessageView getAttachedView() {
        // Null in three cases: never attached, cleared with null, or the view already collected,
        // so callers must check.
        return attachedView == null ? null : attachedView.get();
    }

    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    /** The flags of the file at the index (its transfer state bits); 0 for none. */
    public int getFileFlags(long fileIndex) {
        Integer flags = fileFlags.get(fileIndex);
        // A missing index falls back to 0, so an index never set and one set to 0 read the same;
        // after setFileFlags(2, 5), getFileFlags(2) is 5 and getFileFlags(3) is 0.
        return flags == null ? 0 : flags;
    }

    public void setFileFlags(long fileIndex, int flags) {
        // Replaces any earlier flags of the index, since bits are not merged; a caller adding one
        // bit must read, OR and write back.
        fileFlags.put(fileIndex, flags);
    }

    public boolean shouldShowExternalUser() {
        return externalUserStateKnown;
    }

    public boolean isExternalUserStateKept() {
        return keepExternalUserState;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public boolean isUnsupported() {
        return unsupported;
    }

    public void handleUnsupportedClick() {
        // With no callback set, a tap does nothing.
        if (onUnsupportedClick != null) {
            onUnsupportedClick.run();
        }
    }

    /** The view now showing the message. */
    public void bindHost(us.zoom.proguard.MessageItemHost host) {
        this.host = host;
    }

    public us.zoom.proguard.MessageItemHost getHost() {
        return host;
    }

    public NavContext getNavContext() {
        return navContext;
    }

    /** The message's id, its state (see ZoomMessage: 3 not decrypted), its text and its row type (0 others', 1 the user's, 48 a thread to redraw). */
    public String messageId;
    /** In a meeting chat, the GUID of the participant who sent the message. */
    public String senderGUID;
    public int messageState;
    public CharSequence messageBody;
    public int messageType;
    public boolean isFromMe;
    public boolean isE2EMessage;
    /** Whether replies hang under the message, and those loaded. */
    public boolean hasSubItems;
    /**
     * Created once for each item and never replaced; getSubItems returns this list itself, so
     * MMThreadsRecyclerView adds replies to it directly.
     */
    private final java.util.List<MMMessageItem> subItems = new java.util.ArrayList<>();
    /** When the last reply came (ms), 0 if none. */
    public long lastReplyTime;
    public boolean needsRefresh;
    /** The kind of row (2 a system notice, which is never decrypted). */
    public int viewType;
    public boolean hasPreviewAttachment;
    public List<String> previewAttachmentList;

    /** The replies loaded under the message. */
    public java.util.List<MMMessageItem> getSubItems() {
        return subItems;
    }

    /** Whether the message is encrypted and still waits to be decrypted. */
    public boolean needsE2EDecrypt() {
        // Both must hold: an unencrypted message never counts, whatever its state.
        return isE2EMessage && messageState == com.belrozo.videobox.ptapp.mm.ZoomMessage.STATE_E2E_UNDECRYPTED;
    }

    /** The item of a messenger's message, the user's own or not. */
    public static MMMessageItem fromZoomMessage(com.belrozo.videobox.ptapp.mm.ZoomMessage message, MessengerInstance inst, boolean fromMe) {
        // Only the fields set below are filled; the rest keep Java defaults, so threadId and
        // sessionId are null, viewType is 0 and the reply list starts empty.
        MMMessageItem item = new MMMessageItem(inst);
        item.messageId = message.getMessageID();
        item.senderJid = message.getSenderID();
        item.senderGUID = message.getMeetChatSenderUserGUID();
        item.messageState = message.getMessageState();
        item.messageBody = message.getDecryptedBody();
        item.isFromMe = fromMe;
        // The row type follows the caller's fromMe, not the message: true gives 1, false gives 0.
        item.messageType = fromMe ? 1 : 0;
        item.isE2EMessage = message.isE2EMessage();
        item.hasPreviewAttachment = message.hasPreviewAttachment();
        return item;
    }
    /** The chat of the message, and the message's time on the server (ms). */
    public String sessionId;
    public long serverMessageId;
    /** For a notice that someone was added to the chat, that member's name. */
    public String memberName;

    public String getMemberName() {
        return memberName;
    }
    /** The Giphy gif the message shows, if any. */
    public String giphyId;
    /** Whether the row plays its highlight animation. */
    public boolean isPlayAnimation;
    /** Whether the message shows in the reminders list, as a reminder. */
    public boolean showAsReminder;
    public boolean isReminderItem;
    public boolean isStarMessage;
    /** When the message is scheduled to be sent (ms), 0 for a message already sent. */
    public long scheduledTime;

    /** Whether the row is a system notice (view type 2). */
    public boolean isSystemMessage() {
        return viewType == 2;
    }

    public boolean isScheduledMessage() {
        // Any positive time counts; 0 and negative values mean not scheduled.
        return scheduledTime > 0;
    }
    /** For a voice message: its length in seconds, and where its file was downloaded. */
    public int audioLength;
    public String localFilePath;
    /** The thread the message replies in, null for a message of the chat itself. */
    public String threadId;

    public String getThreadId() {
        return threadId;
    }
}
