/*
 * A mutable sticker record whose path and status can be updated in place. Its id keeps its
 * constructed value, having no setter.
 */
package us.zoom.proguard;

/** A sticker: its id, the path of its file and its download status. */
public class StickerInfo {
    private String stickerId;
    private String stickerPath;
    /**
     * An int whose values this class does not interpret.
     */
    private int stickerStatus;

    public StickerInfo(String stickerId, String stickerPath, int stickerStatus) {
        this.stickerId = stickerId;
        this.stickerPath = stickerPath;
        this.stickerStatus = stickerStatus;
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

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    public void setStickerStatus(int stickerStatus) {
        this.stickerStatus = stickerStatus;
    }
}
