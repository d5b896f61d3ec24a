// Stand-in for Media3 Transformer's EditedMediaItem (an AAR, not on a Maven class path): a media
// item with no edits.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

public final class EditedMediaItem {
    public final MediaItem mediaItem;

    private EditedMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static final class Builder {
        private final MediaItem mediaItem;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(mediaItem);
        }
    }
}
