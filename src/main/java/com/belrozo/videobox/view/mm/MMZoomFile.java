package com.belrozo.videobox.view.mm;

import us.zoom.proguard.MessengerInstance;

/** A file of a chat message: its id, name, size, type and where it lies once downloaded. */
public class MMZoomFile {
    /** The type of files that always get a row of their own. */
    public static final int FILE_TYPE_ATTACHMENT = 100;

    private final String webFileId;
    private long fileIndex;
    private final String fileName;
    private final long fileSize;
    private final int fileType;
    private String localPath;
    private boolean externalSender;

    public MMZoomFile(String webFileId, String fileName, long fileSize, int fileType) {
        this.webFileId = webFileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
    }

    public String getWebID() {
        return webFileId;
    }

    /** The file's place among the message's files. */
    public long getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(long fileIndex) {
        this.fileIndex = fileIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** Whether the file came from a contact outside the account. */
    public boolean isExternalSender() {
        return externalSender;
    }

    public void setExternalSender(boolean externalSender) {
        this.externalSender = externalSender;
    }

    /**
     * Whether the messenger's settings keep the user from downloading the file: all files when
     * file transfer is off, files from outside when it is limited to internal contacts.
     */
    public boolean isRestrictionDownload(MessengerInstance inst) {
        if (inst == null) {
            return false;
        }
        return inst.isFileTransferDisabled() || (inst.getFileTransferRestriction() != 0 && externalSender);
    }
}
