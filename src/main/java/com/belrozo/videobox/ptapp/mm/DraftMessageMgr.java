/*
 * Exposes a native draft and scheduled-message store to Java through the handle held in
 * nativeHandle. Each public method other than the constructor first checks that handle and returns
 * a fallback (nothing, false, -1 or null) when it is zero. Counts, checks, deletes and updates
 * call native code directly and return its result. Fetches and stores instead create a random UUID
 * callback id, post the native call to the main looper with the DraftMessageMgrUI singleton's
 * native handle, and return the id at once so the caller can match the later reply.
 * attachUIHandler registers that UI handle with the native side, and detachUIHandler resets it.
 */
package com.belrozo.videobox.ptapp.mm;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.DraftMessageMgrUI;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.UUID;

import us.zoom.proguard.StringUtils;

public class DraftMessageMgr {
    /**
     * Zero stands for "no native object" and makes every method a no-op; only the constructor
     * assigns it.
     */
    private long nativeHandle = 0;

    public DraftMessageMgr(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * An empty draftId is ignored, while a null or empty convertId becomes "" so the native call
     * always gets a non-null string.
     */
    public void archiveActiveDraft(@NonNull String draftId, String convertId) {
        if (nativeHandle == 0 || StringUtils.isEmpty(draftId)) {
            return;
        }

        if (StringUtils.isEmpty(convertId)) {
            convertId = "";
        }
        archiveActiveDraftImpl(nativeHandle, draftId, convertId);
    }

    public void attachUIHandler() {
        DraftMessageMgrUI UI = DraftMessageMgrUI.getInstance();
        // Skips registration when the UI singleton is missing or has no native handle, so a zero
        // UI handle is never passed to native code.
        if (nativeHandle == 0 || UI == null || UI.getNativeHandle() == 0) {
            return;
        }

        setUIHandlersImpl(nativeHandle, UI.getNativeHandle());
    }

    /**
     * Cancel scheduled message
     *
     * @param scheduledId scheduled message id
     * @return
     */
    public boolean cancelScheduledMessage(@Nullable String scheduledId) {
        // False comes back both for a zero handle or empty id and for a native failure, so callers
        // cannot tell these cases apart.
        if (nativeHandle == 0 || StringUtils.isEmpty(scheduledId)) {
            return false;
        }
        return cancelScheduledMessageImpl(nativeHandle, scheduledId);
    }

    /**
     * Delete scheduled message
     *
     * @param scheduledId scheduled message id
     * @return
     */
    public boolean deleteScheduledMessage(@Nullable String scheduledId) {
        if (nativeHandle == 0 || StringUtils.isEmpty(scheduledId)) {
            return false;
        }
        return deleteScheduledMessageImpl(nativeHandle, scheduledId);
    }


    public void detachUIHandler() {
        if (nativeHandle == 0) {
            return;
        }

        // Clears the UI binding made by attachUIHandler; it does not check whether a binding
        // exists.
        resetUIHandlersImpl(nativeHandle);
    }

    /**
     * Clear all drafts，Contains temporarily saved and scheduled，This method is triggered only when logging out.
     */
    public void eraseAllDrafts() {
        if (nativeHandle == 0) {
            return;
        }

        eraseAllDraftsImpl(nativeHandle);
    }

    public void eraseAllDraftsInSession(String draftId) {
        if (nativeHandle == 0 || StringUtils.isEmpty(draftId)) {
            return;
        }
        // Empty draftId values are dropped before reaching native code, like every id check in
        // this class that uses StringUtils.isEmpty.
        eraseAllDraftsInSessionImpl(nativeHandle, draftId);
    }

    /**
     * Clear temporarily saved draft
     * The native call runs on the main thread
     *
     * @param sessionId
     */
    public void eraseMessageDrafts(String sessionId) {
        if (nativeHandle == 0 || StringUtils.isEmpty(sessionId)) {
            return;
        }
        // The erase is posted rather than run inline, so it happens later, after the current
        // main-thread message when called on the main thread. A read made straight after this
        // returns can still see the draft.
        new Handler(Looper.getMainLooper()).post(() -> {
            eraseMessageDraftsImpl(nativeHandle, sessionId);
        });
    }

    /**
     * Batch delete draft
     */
    public void eraseMultipleDraft(ZMsgProtos.DraftIdList deleteList) {
        if (nativeHandle == 0 || deleteList == null) {
            return;
        }

        // The id list crosses to native code as serialized protobuf bytes.
        eraseMultipleDraftImpl(nativeHandle, deleteList.toByteArray());
    }

    /**
     * Get a temporary draft of the current active input box
     *
     * @param sessionId  The id of the session to which the draft belongs
     * @param requestId  Pull request Id
     * @return Return pulld asynchronous results requestID
     */
    public String getActiveDraft(@NonNull String sessionId, @Nullable String requestId) {
        // Returns null, not a callback id, when nothing will be requested, so a null result means
        // no reply will arrive.
        if (nativeHandle == 0 || StringUtils.isEmpty(sessionId)) {
            return null;
        }
        // The id is made before posting so it can be returned at once and the native reply can be
        // tied back to this request.
        final String callbackId = UUID.randomUUID().toString();

        // A null or empty requestId is sent as "", keeping the native argument non-null.
        if (StringUtils.isEmpty(requestId)) {
            requestId = "";
        }
        // The lambda needs an effectively final copy because requestId is reassigned above.
        String finalRequestId = requestId;
        new Handler(Looper.getMainLooper()).post(() -> {
            DraftMessageMgrUI UI = DraftMessageMgrUI.getInstance();
            // The UI singleton is read when the runnable runs, not when the request is made. If it
            // is null then, nothing is sent, yet the caller still holds a callback id that will
            // get no reply.
            if (UI != null) {
            getActiveDraftImpl(nativeHandle, callbackId, sessionId, finalRequestId, UI.getNativeHandle());
            }
        });
        return callbackId;
    }

    public int getDraftCount() {
        if (nativeHandle == 0) {
            return -1;
        }
        // -1 marks "no native object" and keeps that case apart from a real count of zero.
        return getDraftCountImpl(nativeHandle);
    }

    public int getLimitCount() {
        if (nativeHandle == 0) {
            return -1;
        }
        return getLimitCountImpl(nativeHandle);
    }

    /**
     * Get a temporary draft of a specified sessionId
     *
     * asynchronous interface
     *
     * @param sessionId Session Id
     * @return Callback asynchronous request callback Id
     */
    public String getMessageDraft(@NonNull String sessionId) {
        if (nativeHandle == 0 || StringUtils.isEmpty(sessionId)) {
            return null;
        }
        // As in getActiveDraft, the id is returned before the native fetch runs on the main
        // looper.
        final String callbackId = UUID.randomUUID().toString();

        new Handler(Looper.getMainLooper()).post(() -> {
            DraftMessageMgrUI UI = DraftMessageMgrUI.getInstance();
            if (UI != null) {
            getMessageDraftImpl(nativeHandle, callbackId, sessionId, UI.getNativeHandle());
            }
        });
        return callbackId;
    }

    public int getOnlyDraftCount(@Nullable String sessionId) {
        if (nativeHandle == 0) {
            return -1;
        }
        // Null and empty session ids both reach native code as "".
        if (StringUtils.isEmpty(sessionId)) {
            sessionId = "";
        }
        return getOnlyDraftCountImpl(nativeHandle, sessionId);
    }

    public int getOnlyScheduledCount(@Nullable String sessionId) {
        if (nativeHandle == 0) {
            return -1;
        }
        if (StringUtils.isEmpty(sessionId)) {
            sessionId = "";
        }
        // Uses the same normalization as getOnlyDraftCount but calls the scheduled-message
        // counter.
        return getOnlyScheduledMessageCountImpl(nativeHandle, sessionId);
    }

    /**
     * Get draft based on scheduledId
     *
     * @param scheduledId scheduled message id
     * @return
     */
    public String getScheduledMessage(@Nullable String scheduledId) {
        if (nativeHandle == 0 || StringUtils.isEmpty(scheduledId)) {
            // Null means no request was made, so no callback for this id will come.
            return null;
        }

        final String callbackId = UUID.randomUUID().toString();

        new Handler(Looper.getMainLooper()).post(() -> {
            DraftMessageMgrUI UI = DraftMessageMgrUI.getInstance();
            if (UI != null) {
            getScheduledMessageImpl(nativeHandle, callbackId, scheduledId, UI.getNativeHandle());
            }
        });
        return callbackId;
    }

    /**
     * Obtain all scheduled messages in a specified session，If scheduledIds is an empty string, all scheduled messages will be obtained
     *
     * @param scheduledIds Comma separated scheduledId string or emtpy string
     * @return
     */
    public String getScheduledMessages(@Nullable String scheduledIds) {
        if (nativeHandle == 0) {
            return null;
        }

        final String callbackId = UUID.randomUUID().toString();

        // Only null is replaced here. An empty string is passed through unchanged, so null and ""
        // both reach native code as "", the all-messages case; for example "a,b" asks for just the
        // two ids a and b.
        if (scheduledIds == null) {
            scheduledIds = "";
        }
        String finalScheduledIds = scheduledIds;
        new Handler(Looper.getMainLooper()).post(() -> {
            DraftMessageMgrUI UI = DraftMessageMgrUI.getInstance();
            if (UI != null) {
                getScheduledMessagesImpl(nativeHandle, callbackId, finalScheduledIds, UI.getNativeHandle());
            }
        });
        return callbackId;
    }

    /**
     * Follows the same steps as getScheduledMessages, posting the parameter unchanged except that
     * null becomes "", but calls the session-drafts native method.
     */
    public String getSessionMessageDrafts(@Nullable String scheduledIds) {
        if (nativeHandle == 0) {
            return null;
        }

        final String callbackId = UUID.randomUUID().toString();

        if (scheduledIds == null) {
            scheduledIds = "";
        }
        String finalScheduledIds = scheduledIds;
        new Handler(Looper.getMainLooper()).post(() -> {
            DraftMessageMgrUI UI = DraftMessageMgrUI.getInstance();
            if (UI != null) {
            getSessionMessageDraftsImpl(nativeHandle, callbackId, finalScheduledIds, UI.getNativeHandle());
            }
        });
        return callbackId;
    }

    /**
     * Determine whether it is a scheduled message
     *
     * @param scheduledId scheduled message id
     * @return
     */
    public boolean isScheduledMessage(String scheduledId) {
        // Returns false for a zero handle or an empty id without calling native code.
        if (nativeHandle == 0 || StringUtils.isEmpty(scheduledId)) {
            return false;
        }

        if (StringUtils.isEmpty(scheduledId)) {
            scheduledId = "";
        }
        return isScheduledMessageImpl(nativeHandle, scheduledId);
    }

    /**
     * tranform the specified draft to scheduled message
     *
     * asych interface
     *
     * @param scheduledId
     * @param scheduledTime
     */
    public void scheduleDraft(@Nullable String scheduledId, long scheduledTime) {
        if (nativeHandle == 0 || StringUtils.isEmpty(scheduledId)) {
            return;
        }

        // Runs later on the main looper; the boolean from the native call is dropped, so callers
        // get no success result.
        new Handler(Looper.getMainLooper()).post(
                () -> scheduleDraftImpl(nativeHandle, scheduledId, scheduledTime));
    }

    /**
     * Setup the draft of the SessionID to be active
     * activeDraft is the current selected draft
     *
     * @param sessionId
     */
    public void setActiveDraft(@NonNull String sessionId) {
        if (nativeHandle ==0 || StringUtils.isEmpty(sessionId)) {
            return;
        }
        // Unlike the fetch methods, this call is synchronous and runs on the calling thread.
        setActiveDraftImpl(nativeHandle, sessionId);
    }

    /**
     * save temporary message or scheduled message
     * @param draftItemInfo
     * @param isScheduled 0 is temporary, 1 scheduled
     * @return requestID
     * 异步接口
     */
    public String storeMessageDraft(@NonNull ZMsgProtos.DraftItemInfo draftItemInfo,
                                    boolean isScheduled) {
        // Returns null only when the handle is zero; a null draftItemInfo is not checked here.
        if (nativeHandle == 0) {
            return null;
        }

        final String callbackId = UUID.randomUUID().toString();
        // The draft is serialized inside the runnable, so toByteArray runs on the main thread when
        // the post is handled.
        new Handler(Looper.getMainLooper()).post(() -> {
            DraftMessageMgrUI UI = DraftMessageMgrUI.getInstance();
            if (UI != null) {
                // The native flag is the inverse of isScheduled: isScheduled=true sends
                // isSaved=false, and isScheduled=false sends isSaved=true.
                storeMessageDraftImpl(nativeHandle, callbackId,
                        draftItemInfo.toByteArray(), !isScheduled, UI.getNativeHandle());
            }
        });
        return callbackId;
    }

    /**
     * Update scheduled message
     *
     * @param scheduledInfo structure of scheduled message
     * @return
     */
    public boolean updateScheduledMessage(@Nullable ZMsgProtos.DraftItemInfo scheduledInfo) {
        if (nativeHandle == 0 || scheduledInfo == null) {
            return false;
        }

        // Synchronous update; the whole scheduled item is sent as serialized protobuf bytes and
        // the native boolean is returned as is.
        return updateScheduledMessageImpl(nativeHandle, scheduledInfo.toByteArray());
    }

/********************************Extern Native Api************************************************/
    private native void archiveActiveDraftImpl(long nativeHandle, @NonNull String appeId,
                                               @NonNull String draftId);

    /**
     * uiHandle is the DraftMessageMgrUI native handle, already checked as non-zero by
     * attachUIHandler.
     */
    private  native void setUIHandlersImpl(long nativeHandle, long uiHandle);

    private native boolean cancelScheduledMessageImpl(long nativeHandle, @NonNull String scheduledId);


    private native boolean deleteScheduledMessageImpl(long nativeHandle, @NonNull String scheduledId);

    private native void resetUIHandlersImpl(long nativeHandle);

    private native void eraseAllDraftsImpl(long nativeHandle);

    private native void eraseAllDraftsInSessionImpl(long nativeHandle, @NonNull String draftId);

    private native void eraseMessageDraftsImpl(long nativeHandle, @NonNull String draftId);

    private native void eraseMultipleDraftImpl(long nativeHandle, byte[] byteArray);

    /**
     * nativeHandle1 receives the UI singleton's native handle, which goes with callbackId.
     */
    private native void getActiveDraftImpl(long nativeHandle, @NonNull String callbackId,
                                           @NonNull String sessionId, @NonNull String requestId, long nativeHandle1);

    private native int getDraftCountImpl(long nativeHandle);

    private native int getLimitCountImpl(long nativeHandle);

    private native int getOnlyDraftCountImpl(long nativeHandle,
                                             @NonNull String sessionId);

    private native int getOnlyScheduledMessageCountImpl(long nativeHandle,
                                                        @NonNull String scheduledId);

    private native void getMessageDraftImpl(long nativeHandle, @NonNull String callbackId,
                                            @NonNull String sessionId, long nativeHandle1);

    private native boolean getScheduledMessageImpl(long nativeHandle, String callbackId,
                                                   String scheduledId, long nativeHandle1);

    /**
     * The scheduledId argument carries the comma-separated list or "" passed by
     * getScheduledMessages.
     */
    private native boolean getScheduledMessagesImpl(long nativeHandle, String callbackId,
                                                    String scheduledId, long nativeHandle1);

    private native void getSessionMessageDraftsImpl(long nativeHandle, String callbackId,
                                                    String scheduledId, long nativeHandle1);


    private native boolean isScheduledMessageImpl(long nativeHandle, String scheduledId);

    private native boolean scheduleDraftImpl(long nativeHandle, String scheduledId,
                                             long scheduledTime);

    private native void setActiveDraftImpl(long nativeHandle, String sessionId);

    /**
     * isSaved receives !isScheduled from storeMessageDraft, so the native side sees the opposite
     * of the public flag.
     */
    private native void storeMessageDraftImpl(long nativeHandle, String callbackId,
                                              byte[] draftItemInfo, boolean isSaved,
                                              long nativeHandle1);

    private native boolean updateScheduledMessageImpl(long nativeHandle, byte[] schedule);

}
