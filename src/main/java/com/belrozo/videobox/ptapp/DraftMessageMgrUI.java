/*
 * Relays draft manager replies from the native layer. Each dispatch method parses the serialized
 * bytes into the matching ZMsgProtos message and hands the result, with the ids it came with, to
 * every registered listener. Null or malformed bytes do not stop delivery; listeners then get
 * null, and malformed bytes are also logged with the request or session id. The listener methods
 * are protected, and this class can call them because it shares their package.
 */
package com.belrozo.videobox.ptapp;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.helper.ZMLog;

/**
 * Receives the draft manager's asynchronous replies from the native layer and hands them to the
 * registered listeners. The native handle is 0 until the native layer binds this object.
 */
public class DraftMessageMgrUI {

    private static final String TAG = "DraftMessageMgrUI";
    private static final DraftMessageMgrUI instance = new DraftMessageMgrUI();

    private final List<DraftMessageMgrUIListener> listeners = new CopyOnWriteArrayList<>();
    private long nativeHandle;

    /** Callbacks of the draft manager; a listener overrides those it wants. */
    public abstract static class DraftMessageMgrUIListener {
        protected void onGetSessionMessageDrafts(String reqId, String sessionId, ZMsgProtos.DraftItemInfoList list) {
        }

        protected void onGetMessageDraft(String reqId, ZMsgProtos.DraftItemInfo draftItemInfo) {
        }

        /** A draft of the chat sessionId (thread threadId, if any) changed; info says how. */
        protected void onSyncDraft(ZMsgProtos.DraftCallbackInfo info, String sessionId, String threadId) {
        }
    }

    public static DraftMessageMgrUI getInstance() {
        return instance;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    /** Called by the native layer when it binds this object. */
    protected void setNativeHandle(long handle) {
        nativeHandle = handle;
    }

    public void addListener(DraftMessageMgrUIListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DraftMessageMgrUIListener listener) {
        listeners.remove(listener);
    }

    /** The native layer's reply to a session's drafts request, as serialized DraftItemInfoList bytes. */
    public void onGetSessionMessageDrafts(String reqId, String sessionId, byte[] data) {
        // Stays null when data is null or fails to parse, and listeners are called either way, so
        // each of them must handle null.
        ZMsgProtos.DraftItemInfoList list = null;
        if (data != null) {
            try {
                list = ZMsgProtos.DraftItemInfoList.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                // Only the request id goes into the log, not the bytes.
                ZMLog.e(TAG, e, "onGetSessionMessageDrafts: bad reply for %s", reqId);
            }
        }
        // Dispatch follows registration order and runs on the caller's thread.
        for (DraftMessageMgrUIListener listener : listeners) {
            listener.onGetSessionMessageDrafts(reqId, sessionId, list);
        }
    }

    /** The native layer's reply to one draft's request, as serialized DraftItemInfo bytes. */
    public void onGetMessageDraft(String reqId, byte[] data) {
        // Same parse as for a session's drafts, here for a single DraftItemInfo, which is null
        // again for null or bad bytes.
        ZMsgProtos.DraftItemInfo info = null;
        if (data != null) {
            try {
                info = ZMsgProtos.DraftItemInfo.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                ZMLog.e(TAG, e, "onGetMessageDraft: bad reply for %s", reqId);
            }
        }
        for (DraftMessageMgrUIListener listener : listeners) {
            listener.onGetMessageDraft(reqId, info);
        }
    }

    /** The native layer's report that a draft changed, as serialized DraftCallbackInfo bytes. */
    public void onSyncDraft(byte[] data, String sessionId, String threadId) {
        // Same rule for the sync report: null for null or bad bytes, while sessionId and threadId
        // still pass through untouched, so a listener can tell which chat changed.
        ZMsgProtos.DraftCallbackInfo info = null;
        if (data != null) {
            try {
                info = ZMsgProtos.DraftCallbackInfo.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                ZMLog.e(TAG, e, "onSyncDraft: bad report for %s", sessionId);
            }
        }
        for (DraftMessageMgrUIListener listener : listeners) {
            listener.onSyncDraft(info, sessionId, threadId);
        }
    }
}
