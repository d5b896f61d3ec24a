/*
 * Adds nothing to BaseImageItemEntry but its entry type, which sends a picked photo or video to
 * the strip's image row.
 */
package us.zoom.proguard;

import com.bumptech.glide.l_2;

/** A picked photo or video of the compose box's strip. */
public class ImageItemEntry extends BaseImageItemEntry {

    public ImageItemEntry(String path, l_2 glide, int placeholderRes, int errorRes, int displayType,
            boolean enabled, Integer sizeHint, ImageItemCallback callback) {
        super(path, glide, placeholderRes, errorRes, displayType, enabled, sizeHint, callback);
    }

    @Override
    public Class<?> getEntryType() {
        return ImageItemEntry.class;
    }
}
