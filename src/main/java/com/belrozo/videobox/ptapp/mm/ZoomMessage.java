package com.belrozo.videobox.ptapp.mm;

/**
 * A chat message as the native messenger reports it: its id, who sent it, its text, its kind (such
 * as "text" or "card") and when the server took it.
 */
public class ZoomMessage {
    private final String messageId;
    private final String senderID;
    private final String body;
    private final String messageType;
    private final long serverSideTime;
    private String meetChatSenderUserGUID;

    public ZoomMessage(String messageId, String body, String messageType) {
        this(messageId, null, body, messageType, 0L);
    }

    public ZoomMessage(String messageId, String senderID, String body, long serverSideTime) {
        this(messageId, senderID, body, null, serverSideTime);
    }

    private ZoomMessage(String messageId, String senderID, String body, String messageType, long serverSideTime) {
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

    public String getMessageType() {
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
}
