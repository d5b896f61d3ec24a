/*
 * Answers two questions through a messenger instance's native managers: whether a file comes from
 * outside storage, and whether a channel has an outside storage root. A missing piece at any step,
 * whether instance, manager, file or root, yields false.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

/** Tells which chats and files live in an outside file storage (SharePoint and the like). */
public class FileIntegrationChecker {

    /** Whether the file is kept by an outside storage (its storage source is not the messenger's own, 0). */
    public boolean isThirdPartyFile(String fileId, MessengerInstance inst) {
        MMFileContentMgr mgr = inst == null ? null : inst.getZoomFileContentMgr();
        ZoomFile file = mgr == null ? null : mgr.getFileWithWebFileID(fileId);
        if (file == null) {
            return false;
        }
        // The storage source is read before the file object goes to destroyFileObject, and the
        // object is not touched after that.
        boolean third = file.getFileStorageSource() != 0;
        mgr.destroyFileObject(file);
        return third;
    }

    /** Whether the chat's files are kept by an outside storage: the storage knows a root folder for it. */
    public boolean isSharePointChannel(String channelId, MessengerInstance inst) {
        EmbeddedFileIntegrationMgr mgr = inst == null ? null : inst.getEmbeddedFileIntegrationMgr();
        // A storage type of 0 answers false before any cache lookup.
        if (mgr == null || mgr.currentFileStorageType() == 0) {
            return false;
        }
        PTAppProtos.FileStorageRootNodeInfo root = mgr.getRootNodeInfoFromCache(channelId);
        return root != null && !root.getRootNodeId().isEmpty();
    }
}
