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
}
