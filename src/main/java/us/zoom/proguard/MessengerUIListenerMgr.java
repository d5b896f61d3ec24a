/*
 * Fans out one messenger's reports from the native layer to every registered view listener. Each
 * method loops over the listeners in the order they were added and calls the same method on each
 * with the same arguments. Group, edit, block and revoke reports also carry the owning
 * MessengerInstance so that listeners can tell messengers apart. Delivery is synchronous on the
 * caller's thread; an exception from one listener reaches the caller, and the listeners after it
 * don't hear that report.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.IZoomMessengerUIListener;
import com.belrozo.videobox.ptapp.mm.GroupAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one messenger's reports; each report goes to all of them, in the order added. */
public class MessengerUIListenerMgr {
    private final MessengerInstance inst;
    /**
     * Loops iterate over a snapshot, so a listener may add or remove itself during a report
     * without a ConcurrentModificationException. A listener removed mid-report still hears the
     * current report; one added mid-report hears only later ones.
     */
    private final List<IZoomMessengerUIListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Package-private: only code in this package, such as MessengerInstance, creates one, and each
     * manager belongs to exactly one messenger.
     */
    MessengerUIListenerMgr(MessengerInstance inst) {
        this.inst = inst;
    }

    /**
     * Null is ignored, and an already registered listener is not added again, so registering twice
     * still gives one call per report.
     */
    public void addListener(IZoomMessengerUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Matches by equals; removing a listener that isn't registered changes nothing.
     */
    public void removeListener(IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    /**
     * groupAction and action are passed on unchanged; inst is appended so the listener knows which
     * messenger the group change came from.
     */
    public void onGroupAction(int groupAction, GroupAction action, String operatorUserId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.onGroupAction(groupAction, action, operatorUserId, inst);
        }
    }

    /**
     * Progress figures are forwarded as received; nothing here checks their range or converts bits
     * per second.
     */
    public void FT_DownloadByFileID_OnProgress(String reqId, String fileId, int ratio, int completedSize, int bitPerSecond) {
        for (IZoomMessengerUIListener l : listeners) {
            l.FT_DownloadByFileID_OnProgress(reqId, fileId, ratio, completedSize, bitPerSecond);
        }
    }

    /**
     * The action type is passed through undecoded; each listener interprets it.
     */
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

    /**
     * The flags are handed on as one int; this manager does not split them.
     */
    public void notify_PreviewGroupInfoAndRoomFlagReceivedImpl(com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo info, int flags) {
        for (IZoomMessengerUIListener l : listeners) {
            l.notify_PreviewGroupInfoAndRoomFlagReceivedImpl(info, flags);
        }
    }

    public void Indicate_PreviewDownloaded(String reqId, String fileId, int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_PreviewDownloaded(reqId, fileId, result);
        }
    }

    /**
     * The same fileIds list object goes to every listener, so a listener that changes it changes
     * what the later listeners see.
     */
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

    /**
     * As with the file lists, every listener gets the same sessionIds list and eraseTime.
     */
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

    /**
     * All six values, including the error code and local path, are forwarded as the native layer
     * gave them, with no success check here.
     */
    public void Indicate_DownloadGIFFromGiphyResultIml(int errorCode, String giphyLocalPath, String giphyMSecGuid, String requestId, String sessionId, String giphyId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_DownloadGIFFromGiphyResultIml(errorCode, giphyLocalPath, giphyMSecGuid, requestId, sessionId, giphyId);
        }
    }

    /**
     * The edit result carries inst so listeners can find the message in the right messenger.
     */
    public void Indicate_EditMessageResultIml(String msgId, String sessionId, String myRequestId, long requestCtx, long responseTime, boolean isSuccess) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_EditMessageResultIml(msgId, sessionId, myRequestId, requestCtx, responseTime, isSuccess, inst);
        }
    }

    /**
     * The jids list is shared by all listeners; inst tells them whose block list grew.
     */
    public void Indicate_BlockedUsersAdded(java.util.List<String> jids) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_BlockedUsersAdded(jids, inst);
        }
    }

    /**
     * The extras Bundle and the reminder id list are the same objects for every listener, and inst
     * is appended last.
     */
    public void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageGuid, String messageId, long svrTime, long responseTime, boolean isSuccess, java.util.List<String> reminderMMMessageIds, android.os.Bundle extras) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Indicate_RevokeMessageResult(requestId, sessionId, messageGuid, messageId, svrTime, responseTime, isSuccess, reminderMMMessageIds, extras, inst);
        }
    }

    public void Notify_CloseReminder(IMProtos.ReminderInfo reminderInfo, boolean success) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Notify_CloseReminder(reminderInfo, success);
        }
    }

    public void Notify_FetchHistoryMessagesByIDExpress(String reqID, String sessionId, java.util.List<String> messageIDs) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Notify_FetchHistoryMessagesByIDExpress(reqID, sessionId, messageIDs);
        }
    }

    public void Notify_ReminderExpire(IMProtos.ReminderInfo reminderInfo) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Notify_ReminderExpire(reminderInfo);
        }
    }

    public void Notify_ReminderUpdateUnread(int result) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Notify_ReminderUpdateUnread(result);
        }
    }

    /**
     * event is passed on undecoded, together with the success flag.
     */
    public void Notify_SetReminder(IMProtos.ReminderInfo reminderInfo, int event, boolean success) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Notify_SetReminder(reminderInfo, event, success);
        }
    }

    public void Notify_SyncReminderMessages(String sessionId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.Notify_SyncReminderMessages(sessionId);
        }
    }

    public void indicate_BuddyBlockedByIB(java.util.List<String> jidArray) {
        for (IZoomMessengerUIListener l : listeners) {
            l.indicate_BuddyBlockedByIB(jidArray);
        }
    }

    /**
     * Carries no data; listeners reload the starred messages themselves.
     */
    public void notify_StarMessageDataUpdate() {
        for (IZoomMessengerUIListener l : listeners) {
            l.notify_StarMessageDataUpdate();
        }
    }

    /**
     * percent and error come straight from the native layer; whether a download finished is for
     * listeners to judge.
     */
    public void onConfirmFileDownloaded(String sessionId, String messageId, long percent, int error) {
        for (IZoomMessengerUIListener l : listeners) {
            l.onConfirmFileDownloaded(sessionId, messageId, percent, error);
        }
    }

    public void onConfirmPreviewPicFileDownloaded(String sessionId, String messageId, long percent, int error) {
        for (IZoomMessengerUIListener l : listeners) {
            l.onConfirmPreviewPicFileDownloaded(sessionId, messageId, percent, error);
        }
    }

    public void onNotify_ChatSessionUpdate(String sessionId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.onNotify_ChatSessionUpdate(sessionId);
        }
    }
}
