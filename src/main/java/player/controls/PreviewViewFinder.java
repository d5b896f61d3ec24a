/*
 * A Function0 that returns one child of a time-bar preview, chosen by an index fixed at
 * construction, by calling findViewById on each invoke. Five indexes map to named ids and every
 * other value falls to a default.
 */
package player.controls;

import kotlin.jvm.functions.Function0;

import net.zenbenia.bunnystreamplayer.R;
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBarPreview;

public final class PreviewViewFinder implements Function0<Object> {
    public final int index;

    public final BunnyTimeBarPreview preview;

    public PreviewViewFinder(BunnyTimeBarPreview bunnyTimeBarPreview, int i) {
        this.index = i;
        this.preview = bunnyTimeBarPreview;
    }

    @Override
    public final Object invoke() {
        // Index 5, and any value other than 0 through 4, finds the time container.
        switch (this.index) {
            case 0:
                int i = BunnyTimeBarPreview.R;
                // The lookup can return null when the preview has no view with this id.
                return this.preview.findViewById(R.id.time_bar_preview_thumbnail_container);
            case 1:
                int i2 = BunnyTimeBarPreview.R;
                return this.preview.findViewById(R.id.thumbnail_view);
            case 2:
                int i3 = BunnyTimeBarPreview.R;
                return this.preview.findViewById(R.id.time_bar_preview_text_bottom);
            case 3:
                int i4 = BunnyTimeBarPreview.R;
                return this.preview.findViewById(R.id.timeBarPreviewTimeText);
            case 4:
                int i5 = BunnyTimeBarPreview.R;
                return this.preview.findViewById(R.id.time_bar_preview_thumb_frame);
            default:
                int i6 = BunnyTimeBarPreview.R;
                return this.preview.findViewById(R.id.time_bar_preview_time_container);
        }
    }
}
