/*
 * Holds the two ids together, both final and returned exactly as passed to the constructor, which
 * accepts null for either.
 */
package com.belrozo.videobox.view.mm;

/** The message a list is kept on (such as one opened from a link): its id (msgGuid) in the chat sessionId. */
public class MessageAnchorInfo {
    private final String sessionId;
    private final String msgGuid;

    public MessageAnchorInfo(String sessionId, String msgGuid) {
        this.sessionId = sessionId;
        this.msgGuid = msgGuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMsgGuid() {
        return msgGuid;
    }
}
