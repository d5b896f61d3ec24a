/*
 * An emoji item standing for a GIF preview, identified by the preview item id given to the
 * constructor.
 */
package com.belrozo.videobox.view.mm;

import us.zoom.proguard.EmojiItem;

public class SelfEmojiGif extends EmojiItem {

    public String giphyPreviewItemInfoId;

    public SelfEmojiGif(String giphyPreviewItemInfoId) {
        this.giphyPreviewItemInfoId = giphyPreviewItemInfoId;
    }

    @Override
    public String getId() {
        return giphyPreviewItemInfoId;
    }
}
