package us.zoom.proguard;

/** One entry of the compose box's strip of attachments (an image, a file or a link preview). */
public interface ItemEntry {

    /** The kind of entry, by which the strip picks the row that shows it. */
    Class<?> getEntryType();
}
