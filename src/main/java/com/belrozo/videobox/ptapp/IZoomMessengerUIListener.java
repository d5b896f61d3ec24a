package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import us.zoom.proguard.MessengerInstance;

/** Told of what the messenger reports to the views. */
public interface IZoomMessengerUIListener {
    /** A group changed; groupAction is the result code, 0 for success. */
    void onGroupAction(int groupAction, GroupAction action, String operatorUserId, MessengerInstance messengerInst);

    /** A file's download went on: ratio in percent. */
    void FT_DownloadByFileID_OnProgress(String reqId, String fileId, int ratio, int completedSize, int bitPerSecond);

    /** A file in the chat sessionId was acted on: action 1 deleted, 2 unshared. */
    void Indicate_FileActionStatus(int actionType, String xmppFileID, String reqId, String fileName, String sessionId, String messageId);

    /** A file's attachment info was updated; result 0 for success. */
    void Indicate_FileAttachInfoUpdate(String reqID, String xmppFileID, int result);

    /** A file was deleted; result 0 for success. */
    void Indicate_FileDeleted(String reqID, String xmppFileID, int result);

    /** A file was downloaded; result 0 for success. */
    void Indicate_FileDownloaded(String reqID, String xmppFileID, int result);

    /** A file was shared with sharee; result 0 for success. */
    void Indicate_FileShared(String reqID, String xmppFileID, String sharee, String newSession, String newMsgXmppID, int result);

    /** A file was unshared; result 0 for success. */
    void Indicate_FileUnshared(String reqId, String xmppFileID, int result);

    /** Someone else shared a file. */
    void Indicate_NewFileSharedByOthers(String fileId);

    /**
     * The preview of a channel came (info.getReqID() names the request); flags tell membership, invitation and how
     * it may be joined, as bits. Listeners that don't follow previews leave it.
     */
    default void notify_PreviewGroupInfoAndRoomFlagReceivedImpl(IMProtos.PrevewGroupInfo info, int flags) {
    }

    /** A file's preview was downloaded; result 0 for success. */
    void Indicate_PreviewDownloaded(String reqId, String fileId, int result);

    /** The files of a chat within the times were found. */
    void Indicate_QuerySessionFilesResponse(String reqId, String session, int result, java.util.List<String> fileIds, long startTime, long endTime);

    /** A file was renamed; resCode 0 for success. */
    void Indicate_RenameFileResponse(int resCode, String reqId, String fileId, String newName);

    /** An outside storage changed a chat's files. */
    void Indicate_ThirdPartyFileStorageEvent(IMProtos.FileEventInfoRsp resp);

    /** The chats' history up to eraseTime (ms) was erased. */
    void NotifyOutdatedHistoryRemoved(java.util.List<String> sessionIds, long eraseTime);

    /** The contact jid's info changed. */
    void onIndicateInfoUpdatedWithJID(String jid);

    /** A gif from Giphy was downloaded; errorCode 0 for success. */
    void Indicate_DownloadGIFFromGiphyResultIml(int errorCode, String giphyLocalPath, String giphyMSecGuid, String requestId, String sessionId, String giphyId);

    /** A message edit was answered. */
    void Indicate_EditMessageResultIml(String msgId, String sessionId, String myRequestId, long requestCtx, long responseTime, boolean isSuccess, MessengerInstance messengerInst);

    /** The user blocked the contacts jids (their 1:1 chats carry the same ids). */
    void Indicate_BlockedUsersAdded(java.util.List<String> jids, MessengerInstance messengerInst);

    /** A message was taken back (revoked). */
    void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageGuid, String messageId, long svrTime, long responseTime, boolean isSuccess, java.util.List<String> reminderMMMessageIds, android.os.Bundle extras, MessengerInstance messengerInst);

    /** A reminder was closed. */
    void Notify_CloseReminder(IMProtos.ReminderInfo reminderInfo, boolean success);

    /** Messages of a chat were fetched from the history. */
    void Notify_FetchHistoryMessagesByIDExpress(String reqID, String sessionId, java.util.List<String> messageIDs);

    /** A reminder came due. */
    void Notify_ReminderExpire(IMProtos.ReminderInfo reminderInfo);

    /** The count of unread reminders changed: negative on error, positive when there are unread ones. */
    void Notify_ReminderUpdateUnread(int result);

    /** A reminder was set (event 1), edited (2) or rescheduled (3). */
    void Notify_SetReminder(IMProtos.ReminderInfo reminderInfo, int event, boolean success);

    /** The messages of a chat's reminders were synced. */
    void Notify_SyncReminderMessages(String sessionId);

    /** Contacts were blocked by an information barrier. */
    void indicate_BuddyBlockedByIB(java.util.List<String> jidArray);

    /** The starred messages changed. */
    void notify_StarMessageDataUpdate();

    /** A message's file was downloaded; error 0 (or 5063) for success. */
    void onConfirmFileDownloaded(String sessionId, String messageId, long percent, int error);

    /** A message's preview picture was downloaded; error 0 (or 5063) for success. */
    void onConfirmPreviewPicFileDownloaded(String sessionId, String messageId, long percent, int error);

    /** A chat changed. */
    void onNotify_ChatSessionUpdate(String sessionId);
}
