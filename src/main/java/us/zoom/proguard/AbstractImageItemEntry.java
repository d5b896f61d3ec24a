/*
 * Holds an image entry's fixed data, set once in the constructor, plus one mutable loaded flag
 * that the loading code sets. Subclasses add how the image is shown.
 */
package us.zoom.proguard;

import com.bumptech.glide.l_2;

/** An image of the strip: its local path, the request manager that loads it and whether it has loaded. */
public abstract class AbstractImageItemEntry implements ItemEntry {

    private final String path;
    private final l_2 glide;
    private final ImageItemCallback callback;
    /**
     * Starts false and changes only through setLoaded, so an entry keeps its last value until that
     * is called again.
     */
    private boolean loaded;

    protected AbstractImageItemEntry(String path, l_2 glide, ImageItemCallback callback) {
        this.path = path;
        this.glide = glide;
        this.callback = callback;
    }

    public String getPath() {
        return path;
    }

    public l_2 getGlide() {
        return glide;
    }

    public ImageItemCallback getCallback() {
        return callback;
    }

    /** Whether the image has been read and shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
