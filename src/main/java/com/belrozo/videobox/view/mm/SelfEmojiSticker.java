/*
 * An emoji item for a sticker whose id, path and status are read from the sticker info once, at
 * construction; getId returns that stored sticker id.
 */
package com.belrozo.videobox.view.mm;

import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.StickerInfo;

public class SelfEmojiSticker extends EmojiItem {

    public String stickerId;

    public String stickerPath;

    /**
     * This is a snapshot of the status taken at construction and does not follow later changes to
     * the sticker info.
     */
    public int stickerStatus;

    public SelfEmojiSticker(StickerInfo stickerInfo) {
        stickerId = stickerInfo.getStickerId();
        stickerPath = stickerInfo.getStickerPath();
        stickerStatus = stickerInfo.getStickerStatus();
    }

    @Override
    public String getId() {
        return stickerId;
    }
}
