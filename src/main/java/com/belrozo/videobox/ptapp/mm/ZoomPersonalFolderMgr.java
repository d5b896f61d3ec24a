/*
 * Wraps a native personal-folder manager reached through a long handle. Each public method returns
 * null, false or nothing when the handle is 0, and otherwise forwards to a matching private native
 * method. Write operations pack their arguments into IMProtos builder messages and pass the
 * serialized bytes, or plain strings and lists, to native code, which returns a String. Read
 * operations get bytes back and parse them into IMProtos list messages, turning null or
 * unparseable bytes into null. setUICallback links a ZoomPersonalFolderUI by passing that object's
 * own native handle.
 */
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZoomPersonalFolderUI;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

public class ZoomPersonalFolderMgr {

    /**
     * Handle passed as the first argument of every native call; a value of 0 makes every public
     * method return early without touching native code.
     */
    private long mNativeHandle = 0;

    public ZoomPersonalFolderMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String addMemberToFolder(String folderId, List<IMProtos.PersonalFolderItem> membersAdded, List<IMProtos.PersonalFolderItem> membersModified, List<IMProtos.PersonalFolderRemoveItem> membersRemoved) {

        if (mNativeHandle == 0)
            return null;

        // Packs the folder id and the three member lists into one message, so a single native call
        // receives added, updated and removed members together; membersModified is stored in the
        // message's updated field.
        IMProtos.AddMemberToPersonalFolderParam.Builder addParam = IMProtos.AddMemberToPersonalFolderParam.newBuilder();
        addParam.setFolderId(folderId);
        addParam.addAllMembersAdded(membersAdded);
        addParam.addAllMembersUpdated(membersModified);
        addParam.addAllMembersRemoved(membersRemoved);

        // build() followed by toByteArray() serializes the message, so native code receives bytes
        // rather than the Java message object.
        return addMemberToFolderImpl(mNativeHandle, addParam.build().toByteArray());
    }

    private native String addMemberToFolderImpl(long handle, byte[] addMemberToPersonalFolderParam);

    public String createFolder(IMProtos.PersonalFolderInfo folderInfo, List<IMProtos.PersonalFolderItem> membersAdded, List<IMProtos.PersonalFolderRemoveItem> membersRemoved) {

        if (mNativeHandle == 0)
            return null;

        // Unlike addMemberToFolder, this message has no updated-member list, only the folder info
        // plus added and removed members.
        IMProtos.CreatePersonalFolderParam.Builder createParam = IMProtos.CreatePersonalFolderParam.newBuilder();
        createParam.setInfo(folderInfo);
        createParam.addAllMembersAdded(membersAdded);
        createParam.addAllMembersRemoved(membersRemoved);

        return createFolderImpl(mNativeHandle, createParam.build().toByteArray());
    }

    private native String createFolderImpl(long handle, byte[] createPersonalFolderParam);

    public String deleteFolder(String folderId) {

        if (mNativeHandle == 0)
            return null;

        return deleteFolderImpl(mNativeHandle, folderId);
    }

    private native String deleteFolderImpl(long handle, String folderId);

    public String deleteMemberFromFolder(String folderId, List<String> membersRemoved) {

        if (mNativeHandle == 0)
            return null;

        // The removed member ids are passed as a Java List directly rather than being wrapped in a
        // protobuf message first.
        return deleteMemberFromFolderImpl(mNativeHandle, folderId, membersRemoved);
    }

    private native String deleteMemberFromFolderImpl(long handle, String folderId, List<String> membersRemoved);

    public IMProtos.PersonalFolderInfoList getFolderList() {

        if (mNativeHandle == 0)
            return null;

        byte[] data = getFolderListImpl(mNativeHandle);
        // A null result from native code is mapped to null before parsing is attempted.
        if (data == null)
            return null;

        try {
            // A parse failure is caught and falls through to the null return below, so callers see
            // the same null for a 0 handle, missing data or bytes that do not parse.
            return IMProtos.PersonalFolderInfoList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // ignore
        }

        return null;
    }

    private native byte[] getFolderListImpl(long handle);

    public IMProtos.PersonalFolderItemList getFolderMembers(String folderId) {

        if (mNativeHandle == 0)
            return null;

        byte[] data = getFolderMembersImpl(mNativeHandle, folderId);
        if (data == null)
            return null;

        try {
            // Same null-on-failure handling as getFolderList, parsed as a PersonalFolderItemList
            // instead.
            return IMProtos.PersonalFolderItemList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // ignore
        }

        return null;
    }

    private native byte[] getFolderMembersImpl(long handle, String folderId);

    public boolean isBotFolderActionEnabled() {

        if (mNativeHandle == 0)
            return false;

        return isBotFolderActionEnabledImpl(mNativeHandle);
    }

    private native boolean isBotFolderActionEnabledImpl(long handle);

    public boolean isChatPersonalFolderEnabled() {

        if (mNativeHandle == 0)
            return false;

        return isChatPersonalFolderEnabledImpl(mNativeHandle);
    }

    private native boolean isChatPersonalFolderEnabledImpl(long handle);

    public String isGroupedSession(String sessionId) {

       if (mNativeHandle == 0)
           return null;

       // Unlike the other methods that take string ids, a null session id is rejected here before
       // it reaches native code.
       if (sessionId == null)
           return null;

       return isGroupedSessionImpl(mNativeHandle, sessionId);
    }

    private native String isGroupedSessionImpl(long handle, String sessionId);

    public void setUICallback(ZoomPersonalFolderUI zoomPersonalFolderUI) {

        if (mNativeHandle == 0)
            return;

        // zoomPersonalFolderUI must be non-null whenever the handle is nonzero, because
        // getNativeHandle is called on it without a check; only that handle reaches native code.
        setUICallbackImpl(mNativeHandle, zoomPersonalFolderUI.getNativeHandle());
    }

    private native void setUICallbackImpl(long handle, long sinkHandle);

    public String updateFolder(List<IMProtos.PersonalFolderInfo> updatedFolders) {

        if (mNativeHandle == 0)
            return null;

        // The folders are wrapped in a PersonalFolderInfoList, the same message type getFolderList
        // parses, before being serialized.
        IMProtos.PersonalFolderInfoList.Builder infoBuilder = IMProtos.PersonalFolderInfoList.newBuilder();
        infoBuilder.addAllFolderInfos(updatedFolders);

        return updateFolderImpl(mNativeHandle, infoBuilder.build().toByteArray());
    }

    private native String updateFolderImpl(long handle, byte[] personalFolderInfoList);

    public String updateFolderMembers(String folderId, boolean isReplaced, List<IMProtos.PersonalFolderItem> updatedMembers) {

        if (mNativeHandle == 0)
            return null;

        IMProtos.UpdatePersonalFolderMemberParam.Builder param = IMProtos.UpdatePersonalFolderMemberParam.newBuilder();
        param.setFolderId(folderId);
        // isReplaced is copied unchanged into the message alongside the member list.
        param.setIsReplaced(isReplaced);
        param.addAllMembersList(updatedMembers);

        return updateFolderMembersImpl(mNativeHandle, param.build().toByteArray());
    }

    private native String updateFolderMembersImpl(long handle, byte[] updatePersonalFolderMemberParam);
}
