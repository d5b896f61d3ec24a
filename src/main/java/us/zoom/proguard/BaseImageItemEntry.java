/*
 * Adds an image entry's display settings to the base's path, loader and callback. Every field is
 * final and fixed when the entry is made.
 */
package us.zoom.proguard;

import com.bumptech.glide.l_2;

/**
 * An image of the strip with the way it is shown: its placeholder and error drawables, its
 * display type (1 the photo row, else the larger one), whether the user may act on it, and the
 * side in pixels its row takes (null for the layout's own).
 */
public abstract class BaseImageItemEntry extends AbstractImageItemEntry {

    private final int placeholderRes;
    private final int errorRes;
    private final int displayType;
    /**
     * Fixed per entry, so turning an entry on or off means making a new entry.
     */
    private final boolean enabled;
    /**
     * Nullable: null leaves the row's size to its layout instead of a pixel value.
     */
    private final Integer sizeHint;

    protected BaseImageItemEntry(String path, l_2 glide, int placeholderRes, int errorRes, int displayType,
            boolean enabled, Integer sizeHint, ImageItemCallback callback) {
        super(path, glide, callback);
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        this.displayType = displayType;
        this.enabled = enabled;
        this.sizeHint = sizeHint;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getDisplayType() {
        return displayType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Integer getSizeHint() {
        return sizeHint;
    }
}
