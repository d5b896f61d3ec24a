/*
 * Gives every callback of IZoomMessengerUIListener an empty body, so a listener class can extend
 * it and override only the reports it handles instead of writing out every method. The class keeps
 * no state, and none of its methods returns a value or does any work. An override therefore need
 * not call super, and calling super has no effect. Subclasses inherit all the other empty bodies
 * unchanged.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import us.zoom.proguard.MessengerInstance;

/** A messenger listener that ignores every report; subclasses take the ones they need. */
public class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
    @Override
    public void onGroupAction(int groupAction, GroupAction action, String operatorUserId, MessengerInstance messengerInst) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void FT_DownloadByFileID_OnProgress(String reqId, String fileId, int ratio, int completedSize, int bitPerSecond) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_FileActionStatus(int actionType, String xmppFileID, String reqId, String fileName, String sessionId, String messageId) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_FileAttachInfoUpdate(String reqID, String xmppFileID, int result) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_FileDeleted(String reqID, String xmppFileID, int result) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_FileDownloaded(String reqID, String xmppFileID, int result) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_FileShared(String reqID, String xmppFileID, String sharee, String newSession, String newMsgXmppID, int result) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_FileUnshared(String reqId, String xmppFileID, int result) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_NewFileSharedByOthers(String fileId) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_PreviewDownloaded(String reqId, String fileId, int result) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_QuerySessionFilesResponse(String reqId, String session, int result, java.util.List<String> fileIds, long startTime, long endTime) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_RenameFileResponse(int resCode, String reqId, String fileId, String newName) {
        // Ignored unless a subclass takes it.
    }

    /**
     * The IMProtos objects, lists and Bundle passed to these callbacks are never read or kept
     * here, so a null argument causes nothing in this base.
     */
    @Override
    public void Indicate_ThirdPartyFileStorageEvent(IMProtos.FileEventInfoRsp resp) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void NotifyOutdatedHistoryRemoved(java.util.List<String> sessionIds, long eraseTime) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void onIndicateInfoUpdatedWithJID(String jid) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_DownloadGIFFromGiphyResultIml(int errorCode, String giphyLocalPath, String giphyMSecGuid, String requestId, String sessionId, String giphyId) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_EditMessageResultIml(String msgId, String sessionId, String myRequestId, long requestCtx, long responseTime, boolean isSuccess, MessengerInstance messengerInst) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_BlockedUsersAdded(java.util.List<String> jids, MessengerInstance messengerInst) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageGuid, String messageId, long svrTime, long responseTime, boolean isSuccess, java.util.List<String> reminderMMMessageIds, android.os.Bundle extras, MessengerInstance messengerInst) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Notify_CloseReminder(IMProtos.ReminderInfo reminderInfo, boolean success) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Notify_FetchHistoryMessagesByIDExpress(String reqID, String sessionId, java.util.List<String> messageIDs) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Notify_ReminderExpire(IMProtos.ReminderInfo reminderInfo) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Notify_ReminderUpdateUnread(int result) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Notify_SetReminder(IMProtos.ReminderInfo reminderInfo, int event, boolean success) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void Notify_SyncReminderMessages(String sessionId) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void indicate_BuddyBlockedByIB(java.util.List<String> jidArray) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void notify_StarMessageDataUpdate() {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void onConfirmFileDownloaded(String sessionId, String messageId, long percent, int error) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void onConfirmPreviewPicFileDownloaded(String sessionId, String messageId, long percent, int error) {
        // Ignored unless a subclass takes it.
    }

    @Override
    public void onNotify_ChatSessionUpdate(String sessionId) {
        // Ignored unless a subclass takes it.
    }
}
