package app.chat.ui;

import app.transfer.TransferSession;

import java.io.File;

/**
 * Pairs a transfer session with its file.
 */
public final class UploadFileEntry {
    public final TransferSession session;
    public final File file;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public UploadFileEntry(TransferSession session, File file) {
        this.session = session;
        this.file = file;
    }
}
