package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.IZoomMessengerUIListener;
import com.belrozo.videobox.ptapp.mm.GroupAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one messenger's reports; each report goes to all of them, in the order added. */
public class MessengerUIListenerMgr {
    private final MessengerInstance inst;
    private final List<IZoomMessengerUIListener> listeners = new CopyOnWriteArrayList<>();

    MessengerUIListenerMgr(MessengerInstance inst) {
        this.inst = inst;
    }

    public void addListener(IZoomMessengerUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    public void onGroupAction(int groupAction, GroupAction action, String operatorUserId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.onGroupAction(groupAction, action, operatorUserId, inst);
        }
    }

    public void FT_DownloadByFileID_OnProgress(String reqId, String fileId, int ratio, int completedSize, int bitPerSecond) {
        for (IZoomMessengerUIListener l : listeners) {
            l.FT_DownloadByFileID_OnProgress(reqId, fileId, ratio, completedSize, bitPerSecond);
        }
    }

    public void Indicate_FileActionStatus(int actionType, String xmppFileID, String reqId, String fileName, String sessionId, String messageId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_FileActionStatus(actionType, xmppFileID, reqId, fileName, sessionId, messageId);
        }
    }

    public void Indicate_FileAttachInfoUpdate(String reqID, String xmppFileID, int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_FileAttachInfoUpdate(reqID, xmppFileID, result);
        }
    }

    public void Indicate_FileDeleted(String reqID, String xmppFileID, int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_FileDeleted(reqID, xmppFileID, result);
        }
    }

    public void Indicate_FileDownloaded(String reqID, String xmppFileID, int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_FileDownloaded(reqID, xmppFileID, result);
        }
    }

    public void Indicate_FileShared(String reqID, String xmppFileID, String sharee, String newSession, String newMsgXmppID, int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_FileShared(reqID, xmppFileID, sharee, newSession, newMsgXmppID, result);
        }
    }

    public void Indicate_FileUnshared(String reqId, String xmppFileID, int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_FileUnshared(reqId, xmppFileID, result);
        }
    }

    public void Indicate_NewFileSharedByOthers(String fileId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_NewFileSharedByOthers(fileId);
        }
    }

    public void Indicate_PreviewDownloaded(String reqId, String fileId, int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_PreviewDownloaded(reqId, fileId, result);
        }
    }

    public void Indicate_QuerySessionFilesResponse(String reqId, String session, int result, java.util.List<String> fileIds, long startTime, long endTime) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_QuerySessionFilesResponse(reqId, session, result, fileIds, startTime, endTime);
        }
    }

    public void Indicate_RenameFileResponse(int resCode, String reqId, String fileId, String newName) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_RenameFileResponse(resCode, reqId, fileId, newName);
        }
    }

    public void Indicate_ThirdPartyFileStorageEvent(IMProtos.FileEventInfoRsp resp) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_ThirdPartyFileStorageEvent(resp);
        }
    }

    public void NotifyOutdatedHistoryRemoved(java.util.List<String> sessionIds, long eraseTime) {
        for (IZoomMessengerUIListener l : listeners) {
            l.NotifyOutdatedHistoryRemoved(sessionIds, eraseTime);
        }
    }

    public void onIndicateInfoUpdatedWithJID(String jid) {
        for (IZoomMessengerUIListener l : listeners) {
            l.onIndicateInfoUpdatedWithJID(jid);
        }
    }
}
