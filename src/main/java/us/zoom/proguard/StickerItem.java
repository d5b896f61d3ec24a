/*
 * An immutable counterpart of StickerInfo that also carries a message id; every field is fixed at
 * construction.
 */
package us.zoom.proguard;

/**
 * One sticker of the private sticker list: its id, the path of its file, its download status and
 * the id of the message it was saved from, if any.
 */
public class StickerItem {
    private final String stickerId;
    private final String stickerPath;
    /**
     * A raw int, not interpreted here.
     */
    private final int stickerStatus;
    /**
     * Not checked, so it is null or empty exactly as the caller passed it.
     */
    private final String messageId;

    public StickerItem(String stickerId, String stickerPath, int stickerStatus, String messageId) {
        this.stickerId = stickerId;
        this.stickerPath = stickerPath;
        this.stickerStatus = stickerStatus;
        this.messageId = messageId;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public int getStickerStatus() {
        return stickerStatus;
    }

    public String getMessageId() {
        return messageId;
    }
}
