/*
 * One process-wide instance relays each link manager reply or notification, unchanged, to all
 * registered listeners in registration order, on the caller's thread. Listeners extend the
 * abstract listener, whose methods do nothing by default. The handle set from the native side is
 * only stored and returned here; nothing in this class reads it.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the link manager's asynchronous replies from the native layer and hands them to the
 * registered listeners. The native handle is 0 until the native layer binds this object.
 */
public class DeepLinkV2ManagerUI {

    /**
     * Eager, so a reply that arrives before any screen registers still finds an instance; with no
     * listener registered, the reply is simply dropped.
     */
    private static final DeepLinkV2ManagerUI instance = new DeepLinkV2ManagerUI();

    private final List<DeepLinkV2ManagerUIListener> listeners = new CopyOnWriteArrayList<>();
    private long nativeHandle;

    /** Callbacks of the link manager; a listener overrides those it wants. */
    public abstract static class DeepLinkV2ManagerUIListener {
        public void onJoinRequestCallback(String requestId, int result) {
        }

        public void onMakeLinkCallback(String clientConvId, String msgId, String link, int result) {
        }

        public void onInviteLinkCreated(String link, long timeStamp, int result) {
        }

        public void Notify_JoinRequest(IMProtos.GroupCallBackInfo requestStruct, int notifyType) {
        }

        public void Update_JoinRequest(String requestId, String groupId, String msgId, long timestamp,
                                       long timestampServerSide, boolean success, boolean expired, int status,
                                       String fromJid, String fromName, int responseTime) {
        }
    }

    public static DeepLinkV2ManagerUI getInstance() {
        return instance;
    }

    /**
     * Read-only access for callers; the value changes only through setNativeHandle.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    /** Called by the native layer when it binds this object. */
    protected void setNativeHandle(long handle) {
        nativeHandle = handle;
    }

    public void addListener(DeepLinkV2ManagerUIListener listener) {
        // Null and duplicate listeners are dropped, so one listener gets one call per reply.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DeepLinkV2ManagerUIListener listener) {
        listeners.remove(listener);
    }

    /** The native layer's reply to an approve, deny or join request, by request id. */
    public void onJoinRequestCallback(String requestId, int result) {
        // No filtering here: every listener sees every reply, whoever made the request.
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onJoinRequestCallback(requestId, result);
        }
    }

    /** The native layer's reply to makeLink: the link made for a conversation or message. */
    public void onMakeLinkCallback(String clientConvId, String msgId, String link, int result) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onMakeLinkCallback(clientConvId, msgId, link, result);
        }
    }

    /** The native layer's reply to an invite link request. */
    public void onInviteLinkCreated(String link, long timeStamp, int result) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onInviteLinkCreated(link, timeStamp, result);
        }
    }

    /**
     * A request to join a channel, as the native layer notifies it: 15 a new request, 16 accepted,
     * 17 rejected, 18 removed.
     */
    public void Notify_JoinRequest(IMProtos.GroupCallBackInfo requestStruct, int notifyType) {
        // notifyType passes through unchanged, so a listener also receives codes it does not
        // handle.
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.Notify_JoinRequest(requestStruct, notifyType);
        }
    }

    /** The answer to a join request (status 16 accepted, 17 rejected), by whom, as the native layer reports it. */
    public void Update_JoinRequest(String requestId, String groupId, String msgId, long timestamp,
                                   long timestampServerSide, boolean success, boolean expired, int status,
                                   String fromJid, String fromName, int responseTime) {
        // All eleven values reach each listener unchanged and in the same order; adding a value
        // means changing both this method and the listener's.
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.Update_JoinRequest(requestId, groupId, msgId, timestamp, timestampServerSide, success,
                    expired, status, fromJid, fromName, responseTime);
        }
    }
}
