package com.belrozo.videobox.ptapp.mm;

/** A message of a chat session: its id, its text and its kind (such as "text" or "card"). */
public class ZoomMessage {
    private final String messageId;
    private final String body;
    private final String messageType;

    public ZoomMessage(String messageId, String body, String messageType) {
        this.messageId = messageId;
        this.body = body;
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getBody() {
        return body;
    }

    public String getMessageType() {
        return messageType;
    }
}
