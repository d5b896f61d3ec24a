package us.zoom.proguard;

/** Told what becomes of the images added to the compose box's strip. */
public interface ImageItemCallback {

    /** The image of item was loaded into its row (success) or could not be read. */
    void onImageLoaded(AbstractImageItemEntry item, boolean success);

    /** The user took item out of the strip with its delete button. */
    void onImageRemoved(AbstractImageItemEntry item);
}
