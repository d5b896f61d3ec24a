/*
 * Decides from ChatSessionManager's state whether a file id may be opened. The transfer setting is
 * checked first, so even a file the messenger has is refused when transfer is off. Only that
 * refusal shows a toast, and a null context skips it.
 */
package us.zoom.proguard;

import android.content.Context;

import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

/** Whether a file may be opened: the messenger must have it, and file transfer must be allowed; if not, the user is told. */
public class FileOpenChecker {
    private static final FileOpenChecker instance = new FileOpenChecker();

    public static FileOpenChecker getInstance() {
        return instance;
    }

    public boolean canOpen(Context context, String fileId) {
        ChatSessionManager inst = ChatSessionManager.getInstance();
        if (inst.isFileTransferDisabled()) {
            if (context != null) {
                ToastUtils.show(context.getString(us.zoom.videomeetings.R.string.zm_msg_file_transfer_disabled_p6), 1, 17);
            }
            return false;
        }
        MMFileContentMgr mgr = inst.getZoomFileContentMgr();
        ZoomFile file = mgr.getFileWithWebFileID(fileId);
        if (file == null) {
            return false;
        }
        // The file object was needed only to prove the file exists, and it is released before
        // returning true.
        mgr.destroyFileObject(file);
        return true;
    }
}
