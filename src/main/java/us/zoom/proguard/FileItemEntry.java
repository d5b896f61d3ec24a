/*
 * Pairs a file's details with the listener its row will use.
 */
package us.zoom.proguard;

/** A file of the compose box's strip, with the listener of its row. */
public class FileItemEntry implements ItemEntry {

    private final FileIntegrationInfo fileInfo;
    private final FileItemView.IClickListener clickListener;

    public FileItemEntry(FileIntegrationInfo fileInfo, FileItemView.IClickListener clickListener) {
        this.fileInfo = fileInfo;
        this.clickListener = clickListener;
    }

    public FileIntegrationInfo getFileInfo() {
        return fileInfo;
    }

    public FileItemView.IClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public Class<?> getEntryType() {
        // Returns FileItemEntry.class itself, so a subclass still reports this type.
        return FileItemEntry.class;
    }
}
