package com.belrozo.videobox.ptapp.mm;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI;

import java.util.UUID;

/**
 * Java wrapper over a native link manager; every public method returns early with a neutral value
 * when the native handle is 0, so it is safe to call before the native side exists.
 */
public class DeepLinkV2Manager {
    private long mNativeHandle;
    
    public DeepLinkV2Manager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }
    
    /**
     * call this method to follow a link.
     * @param link
     */
    public void followLink(@NonNull String link) {
        // A zero handle means no native object, so the call is dropped silently.
        if (mNativeHandle == 0) {
            return;
        }
        // The parameter is annotated non-null, but a null from a caller that ignores the
        // annotation is still dropped here rather than passed to native code.
        if (link == null) {
            return;
        }
        followLink(mNativeHandle, link);
    }

    /**
     * request to get a link to share for link type cloud contact or chat group
     */
    public void sendExternalInviteLinkRequest(@NonNull String address, long chatType) {
        if (mNativeHandle == 0) {
            return;
        }
        // The native call is posted to the main looper, so it runs later on the main thread and
        // this method returns before the request is sent. The UI handle is read when the post
        // runs, not when this method is called.
        new Handler(Looper.getMainLooper()).post(() ->
                getExternalInviteLink(mNativeHandle, address, chatType,
                        DeepLinkV2ManagerUI.getInstance().getNativeHandle()));
    }
    
    /**
     * request to reset a link to share for link type cloud contact or chat group
     */
    public void sendResetInviteLinkRequest(@NonNull String address, long chatType) {
        if (mNativeHandle == 0) {
            return;
        }
        // Like the invite-link request, this runs later on the main thread, and the UI handle is
        // looked up when it runs.
        new Handler(Looper.getMainLooper()).post(() ->
                resetInviteLink(mNativeHandle, address, chatType,
                        DeepLinkV2ManagerUI.getInstance().getNativeHandle()));
    }
    
    /**
     * a request to become a contact with other user by share a link to him.
     * @param link
     * @param jid
     * @param name
     */
    public void sendExternalInviteJoinRequest(@NonNull String link,
                                              @NonNull String jid, @NonNull String name) {
        if (mNativeHandle == 0) {
            return;
        }
        // Runs on the main thread after this method returns, so the caller gets no result and no
        // error from here.
        new Handler(Looper.getMainLooper()).post(() ->
                sendExternalInviteJoinRequest(mNativeHandle, link, jid, name,
                        DeepLinkV2ManagerUI.getInstance().getNativeHandle()));
    }

    /**
     * request to become a cloud contact or join a group with other user by share a link to you.
     * @param link
     */
    @Nullable
    public String decodeLink(@NonNull String link) {
        // Returns an empty string rather than null when there is no native handle, so callers must
        // treat "" as "no request sent" and not match it against a callback.
        if (mNativeHandle == 0) {
            return "";
        }
        // A fresh random id ties this request to its later asynchronous result. It is returned at
        // once, before the posted native call has run.
        String callbackId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() ->
                decodeLink(mNativeHandle, callbackId, link,
                        DeepLinkV2ManagerUI.getInstance().getNativeHandle()));
        return callbackId;
    }

    /**
     * request to approve an external invite request to become a cloud contact with other user
     * @param requestID
     * @param jid
     * @param from
     */
    @Nullable
    public String approveJoinRequest(@NonNull String requestID,
                                     @NonNull String jid, long from) {
        // Returns "" with no handle; otherwise it returns a callback id, the same way decodeLink
        // does.
        if (mNativeHandle == 0) {
            return "";
        }
        String callbackId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() ->
                approveJoinRequest(mNativeHandle, callbackId,
                        requestID, jid, from,
                        DeepLinkV2ManagerUI.getInstance().getNativeHandle()));
        return callbackId;
    }

    /**
     * request to deny external request to become a cloud contact with other user
     * @param requestID
     * @param jid
     * @param from
     */
    @Nullable
    public String denyJoinRequest(@NonNull String requestID,
                                 @NonNull String jid,
                                     long from) {
        // Returns "" with no handle; otherwise it returns a callback id, the same way decodeLink
        // does.
        if (mNativeHandle == 0) {
            return "";
        }
        String callbackId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() ->
                denyJoinRequest(mNativeHandle, callbackId,
                        requestID, jid, from,
                        DeepLinkV2ManagerUI.getInstance().getNativeHandle()));
        return callbackId;
    }
    
    /**
     * check if if a link is an external invite link
     * @param link
     */
    public boolean isExternalInviteLink(@NonNull String link) {
        // Synchronous native query; returns false when there is no native handle.
        if (mNativeHandle == 0) {
            return false;
        }
        return isExternalInviteLink(mNativeHandle, link);
    }
    
    /**
     * link to a link to share for link type cloud contact or chat groups
     * @param link
     * @param from
     */
    public void makeInternalContact(@NonNull String link,
                                    long from) {
        if (mNativeHandle == 0) {
            return;
        }
        // Unlike the request methods, this calls native code at once on the current thread instead
        // of posting to the main looper.
        makeInternalContactImpl(mNativeHandle, link, from,
                DeepLinkV2ManagerUI.getInstance().getNativeHandle());
    }
    

    /**
     * a request to become a contact or join a group with other user by share a link to him.
     * @param link
     */
    @Nullable
    public String sendJoinRequest(@NonNull String link) {
        // Returns "" with no handle; otherwise it returns a callback id and sends the request
        // later on the main thread.
        if (mNativeHandle == 0) {
            return "";
        }
        String callbackId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() ->
                sendJoinRequest(mNativeHandle, callbackId, link,
                        DeepLinkV2ManagerUI.getInstance().getNativeHandle()));
        return callbackId;
    }
    
    /**
     * chech if a link is an official zoom link
     * @param link
     */
    @NonNull
    public Boolean isZoomLink(@NonNull String link) {
        // Returns a boxed Boolean that is never null here; without a handle the answer is false.
        if (mNativeHandle == 0) {
            return false;
        }
        return isZoomLink(mNativeHandle, link);
    }
    
    @NonNull
    public Boolean isLinkingEnable(@NonNull String jid,
                                   @NonNull String extendInfo, long linkType) {
        if (mNativeHandle == 0) {
            return false;
        }
        // A null extendInfo is replaced with "" before the native call. makeLink does no such
        // replacement.
        return isLinkingEnabled(mNativeHandle, jid, extendInfo == null ? "" : extendInfo, linkType);
    }
    
    public void makeLink(@NonNull String jid, @NonNull String extendInfo, long linkType) {
        if (mNativeHandle == 0) {
            return;
        }
        // Called at once on the current thread; extendInfo is passed through unchanged.
        makeLinkImpl(mNativeHandle, jid, extendInfo, linkType,
                DeepLinkV2ManagerUI.getInstance().getNativeHandle());
    }
    
    public void setNotifyRequestHandler() {
        if (mNativeHandle == 0) {
            return;
        }
        // Registers the current UI native handle with the native manager, synchronously.
        setNotifyRequestHandler(mNativeHandle,
                DeepLinkV2ManagerUI.getInstance().getNativeHandle());
    }
    
    private native void followLink(long nativeHandle, @NonNull String link);
    private native void getExternalInviteLink(long nativeHandle, @NonNull String address,
                                              long chatType, long nativeUI);
    private native void sendExternalInviteJoinRequest(long nativeHandle,
                                                      @NonNull String link,
                                                      @NonNull String jid, @NonNull String name,
                                                      long nativeUI);
    private native void decodeLink(long nativeHandle, @NonNull String callbackId,
                                   @NonNull String link, long nativeUI);
    private native void approveJoinRequest(long nativeHandle, @NonNull String callbackId,
                                           @NonNull String requestID,
                                           @NonNull String jid, long from, long nativeUI);
    private native void denyJoinRequest(long nativeHandle, @NonNull String callbackId,
                                        @NonNull String requestID,
                                        @NonNull String jid, long from, long nativeUI);
    private native boolean isExternalInviteLink(long nativeHandle, @NonNull String link);
    private native void makeInternalContactImpl(long nativeHandle, @NonNull String link,
                                                long from, long nativeUI);
    private native void sendJoinRequest(long nativeHandle,
                                        @NonNull String callbackId, @NonNull String link, long
                                                nativeUI);
    private native boolean isZoomLink(long nativeHandle, @NonNull String link);

    private native boolean isLinkingEnabled(long nativeHandle, @NonNull String jid,
                                            @NonNull String extendInfo, long linkType);

    private native void makeLinkImpl(long nativeHandle, @NonNull String jid, @NonNull String extendInfo,
                                     long linkType, long nativeUI);
    private native void setNotifyRequestHandler(long nativeHandle, long nativeUI);

    private native void resetInviteLink(long nativeHandle, @NonNull String address, long chatType,
                                        long nativeUI);
}
