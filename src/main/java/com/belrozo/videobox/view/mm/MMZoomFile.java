/*
 * Holds a chat file's data for display. An instance comes either from the four-argument
 * constructor or from initWithZoomFile. initWithZoomFile copies a messenger file's fields and
 * shares and works out whether the owner is external. Web id, name, size and type are final, while
 * index, local path and the external flag can change later. isRestrictionDownload combines that
 * flag with the messenger's transfer settings.
 */
package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
    /**
     * False unless it is set or worked out by initWithZoomFile; isRestrictionDownload reads it.
     */
    private boolean externalSender;

    /**
     * Leaves owner, shares, preview paths and links at their defaults, so getOwnerJid returns null
     * and getShareAction is empty for files made this way.
     */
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
        // Without a messenger, no restriction applies.
        if (inst == null) {
            return false;
        }
        // Any nonzero restriction limits external files: with transfer on and restriction 1,
        // externalSender true gives true and false gives false.
        return inst.isFileTransferDisabled() || (inst.getFileTransferRestriction() != 0 && externalSender);
    }
    private String ownerJid;
    /**
     * Final and filled only by initWithZoomFile; getShareAction returns this list itself, so
     * callers' changes show here.
     */
    private final List<MMZoomShareAction> shareAction = new ArrayList<>();
    private int fileStorageSource;
    private boolean deletePending;
    private boolean pending;
    private String reqId;
    private String picturePreviewPath;
    private String attachmentPreviewPath;
    private String whiteboardLink;
    private String locationLink;
    private String fileIntegrationUrl;
    private int fileIntegrationType;
    private boolean fileIntegrationThirdFileStorage;

    /** A share of a file into a chat: the chat (sharee) and when (ms). */
    public static class MMZoomShareAction {
        private final String sharee;
        private final long shareTime;

        public MMZoomShareAction(String sharee, long shareTime) {
            this.sharee = sharee;
            this.shareTime = shareTime;
        }

        public String getSharee() {
            return sharee;
        }

        public long getShareTime() {
            return shareTime;
        }
    }

    /** The view of a messenger file object, as the file lists show it. */
    public static MMZoomFile initWithZoomFile(ZoomFile file, MMFileContentMgr mgr, MessengerInstance inst) {
        // The identity fields go through the constructor, and the rest are written straight into
        // private fields.
        MMZoomFile f = new MMZoomFile(file.getWebFileID(), file.getFileName(), file.getFileSize(), file.getFileType());
        f.ownerJid = file.getOwnerJid();
        // One share action for each share of the source, in the same order.
        for (ZoomFile.Share share : file.getShares()) {
            f.shareAction.add(new MMZoomShareAction(share.getSessionId(), share.getShareTime()));
        }
        f.fileStorageSource = file.getFileStorageSource();
        f.deletePending = file.isDeletePending();
        f.pending = file.isPending();
        f.reqId = file.getReqId();
        f.localPath = file.getLocalPath();
        f.picturePreviewPath = file.getPicturePreviewPath();
        f.attachmentPreviewPath = file.getAttachmentPreviewPath();
        f.whiteboardLink = file.getWhiteboardLink();
        f.locationLink = file.getLocationLink();
        f.fileIntegrationUrl = file.getFileIntegrationUrl();
        f.fileIntegrationType = file.getFileIntegrationType();
        f.fileIntegrationThirdFileStorage = file.isFileIntegrationThirdFileStorage();
        // The external check needs a messenger, its own user and an owner; if any is missing, the
        // flag stays false.
        if (inst != null && inst.getZoomMessenger() != null && f.ownerJid != null) {
            com.belrozo.videobox.ptapp.mm.ZoomBuddy myself = inst.getZoomMessenger().getMyself();
            // The user's own files are never external: owner "a" with myself "a" gives false, and
            // owner "b" with isExternalOwner true gives true.
            f.externalSender = myself != null && !f.ownerJid.equals(myself.getJid()) && file.isExternalOwner();
        }
        return f;
    }

    public String getOwnerJid() {
        return ownerJid;
    }

    /** The chats the file was shared into. */
    public List<MMZoomShareAction> getShareAction() {
        return shareAction;
    }

    /** When the file was last shared into the chat sessionId (ms), 0 if never. */
    public long getLastedShareTime(String sessionId) {
        // Starts at 0, so a chat with no share, or only times of 0 or less, gives 0.
        long latest = 0;
        for (MMZoomShareAction a : shareAction) {
            // Null sharees are skipped, a null sessionId matches nothing, and the latest of
            // several shares wins, so times 10 and 40 give 40.
            if (a.getSharee() != null && a.getSharee().equals(sessionId) && a.getShareTime() > latest) {
                latest = a.getShareTime();
            }
        }
        return latest;
    }

    /** Where the file lies: 0 the messenger's own storage, otherwise an outside storage. */
    public int getFileStorageSource() {
        return fileStorageSource;
    }

    /** Whether a delete of the file is under way. */
    public boolean isDeletePending() {
        return deletePending;
    }

    /** Whether the file is still being sent. */
    public boolean isPending() {
        return pending;
    }

    /** The id of the request that sends the file, while it is pending. */
    public String getReqId() {
        return reqId;
    }

    public String getPicturePreviewPath() {
        return picturePreviewPath;
    }

    public String getAttachmentPreviewPath() {
        return attachmentPreviewPath;
    }

    /** Whether the file is a video the app can play (by its name's extension). */
    public boolean isPlayableVideo() {
        if (fileName == null) {
            return false;
        }
        // Locale.ROOT keeps lower-casing independent of the device language, so ".MP4" matches
        // everywhere.
        String name = fileName.toLowerCase(Locale.ROOT);
        // Only the name's ending decides, so a renamed file matches and a video with another
        // ending does not.
        return name.endsWith(".mp4") || name.endsWith(".mov") || name.endsWith(".m4v") || name.endsWith(".3gp") || name.endsWith(".webm");
    }

    /** Whether the file is the preview of a whiteboard, opened by its link. */
    public boolean isWhiteboardPreview() {
        // Any non-empty link counts.
        return whiteboardLink != null && !whiteboardLink.isEmpty();
    }

    public String getWhiteboardLink() {
        return whiteboardLink;
    }

    /** Where an outside storage keeps the file. */
    public String getLocationLink() {
        return locationLink;
    }

    /** The address of a file shared from an integration (type 7). */
    public String getFileIntegrationUrl() {
        return fileIntegrationUrl;
    }

    /** Which integration the file came from, 0 for none. */
    public int getFileIntegrationType() {
        return fileIntegrationType;
    }

    /** Whether the file came from an integration. */
    public boolean isIntegrationType() {
        // Any nonzero type counts, and 0 means none.
        return fileIntegrationType != 0;
    }

    /** Whether the integration keeps the file in an outside storage. */
    public boolean getFileIntegrationThirdFileStorage() {
        return fileIntegrationThirdFileStorage;
    }
}

