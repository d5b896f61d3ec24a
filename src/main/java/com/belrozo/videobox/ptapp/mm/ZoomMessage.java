/*
 * Each message has a fixed core (id, sender, body, type, server time), set through constructors
 * that all chain to the five-argument one. Mutable extras are set through chained setters: the
 * meeting sender GUID, thread, end-to-end state, preview flag, local file paths and thread time.
 * The end-to-end flags decide getMessageState, which getDecryptedBody uses to hide the body until
 * the message is decrypted.
 */
package com.belrozo.videobox.ptapp.mm;

/**
 * A chat message as the native messenger reports it: its id, who sent it, its text, its kind (the
 * native message type, such as 21 for "joined the channel") and when the server took it.
 */
public class ZoomMessage {
    private final String messageId;
    private final String senderID;
    private final String body;
    private final int messageType;
    private final long serverSideTime;
    private String meetChatSenderUserGUID;

    public ZoomMessage(String messageId, String body, int messageType) {
        // Leaves the sender null and the server time 0.
        this(messageId, null, body, messageType, 0L);
    }

    public ZoomMessage(String messageId, String senderID, String body, long serverSideTime) {
        // Leaves the message type 0.
        this(messageId, senderID, body, 0, serverSideTime);
    }

    public ZoomMessage(String messageId, String senderID, String body, int messageType, long serverSideTime) {
        this.messageId = messageId;
        this.senderID = senderID;
        this.body = body;
        this.messageType = messageType;
        this.serverSideTime = serverSideTime;
    }

    public String getMessageID() {
        return messageId;
    }

    /** The JID of the sender. */
    public String getSenderID() {
        return senderID;
    }

    public String getBody() {
        return body;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getServerSideTime() {
        return serverSideTime;
    }

    /** In a meeting chat, the GUID of the participant who sent the message. */
    public String getMeetChatSenderUserGUID() {
        return meetChatSenderUserGUID;
    }

    public ZoomMessage setMeetChatSenderUserGUID(String guid) {
        meetChatSenderUserGUID = guid;
        return this;
    }
    /** Message states: 0 ordinary, 3 end-to-end encrypted and not decrypted yet. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_E2E_UNDECRYPTED = 3;

    private String threadID;
    private boolean e2eMessage;
    /**
     * Starts true, so a message never marked end-to-end always reads as decrypted.
     */
    private boolean e2eDecrypted = true;
    private boolean hasPreviewAttachment;

    /** The message this one replies to, or null for a message that starts a thread. */
    public String getThreadID() {
        return threadID;
    }

    public ZoomMessage setThreadID(String threadID) {
        this.threadID = threadID;
        return this;
    }

    /** Whether the message is end-to-end encrypted. */
    public boolean isE2EMessage() {
        return e2eMessage;
    }

    /** Marks the message end-to-end encrypted, decrypted already or not. */
    public ZoomMessage setE2E(boolean decrypted) {
        // Once set, e2eMessage is never cleared here. setE2E(false) followed by markDecrypted
        // moves the state from 3 to 0.
        e2eMessage = true;
        e2eDecrypted = decrypted;
        return this;
    }

    /** The messenger decrypted the message with its key. */
    void markDecrypted() {
        // Package-private, so only code in this package can mark a message decrypted; e2eMessage
        // is left as it is.
        e2eDecrypted = true;
    }

    public int getMessageState() {
        // State 3 only when the message is encrypted and not yet decrypted. setE2E(false) gives 3,
        // while setE2E(true) or a plain message gives 0.
        return e2eMessage && !e2eDecrypted ? STATE_E2E_UNDECRYPTED : STATE_NORMAL;
    }

    /** The text, or null while an encrypted message is not decrypted. */
    public String getDecryptedBody() {
        // Null only in state 3; otherwise the body, which may itself be null.
        return getMessageState() == STATE_E2E_UNDECRYPTED ? null : body;
    }

    public boolean hasPreviewAttachment() {
        return hasPreviewAttachment;
    }

    public ZoomMessage setHasPreviewAttachment(boolean has) {
        hasPreviewAttachment = has;
        return this;
    }
    private final java.util.List<String> localFilePaths = new java.util.ArrayList<>();

    /** Where the native layer keeps the message's file of the index (its attachments in order), or null. */
    public String getLocalFilePath(int index) {
        // An index that is negative or past the last path returns null instead of throwing.
        return index >= 0 && index < localFilePaths.size() ? localFilePaths.get(index) : null;
    }

    public ZoomMessage addLocalFilePath(String path) {
        // Paths are indexed in the order they are added, and a null path is stored like any other.
        localFilePaths.add(path);
        return this;
    }

    private long threadTime;

    /** The server time of the message that starts the message's thread (its own for a thread's first message). */
    public long getThreadTime() {
        // 0 means unset and falls back to the message's own server time. A reply given 500 returns
        // 500; a message never given one returns its serverSideTime.
        return threadTime != 0 ? threadTime : serverSideTime;
    }

    public ZoomMessage setThreadTime(long threadTime) {
        this.threadTime = threadTime;
        return this;
    }
}
