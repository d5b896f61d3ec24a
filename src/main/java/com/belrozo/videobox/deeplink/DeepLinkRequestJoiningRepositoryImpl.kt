/*
 * Turns join-request callbacks from the deep-link UI listener into four flows that callers
 * collect. init sets the notify handler on the deep-link manager and adds a listener to the
 * DeepLinkV2ManagerUI singleton. Each callback forwards or rebuilds a GroupCallBackInfo and emits
 * it from the main-dispatcher scope. Times from new-request notifications are cached by message id
 * for later updates. release removes the listener, but the coroutine scope is not cancelled.
 */
package com.belrozo.videobox.deeplink

import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.IMProtos
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.DeepLinkRequestJoiningRepository
import us.zoom.proguard.MessengerInstance

class DeepLinkRequestJoiningRepositoryImpl(
    private val zoomHost: MessengerInstance,
) : DeepLinkRequestJoiningRepository {

    /**
     * Kept so that release removes the same instance that init added; it is null before init and
     * after release.
     */
    private var uiListener: DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener? = null
    /**
     * SupervisorJob stops one failed emit from cancelling the other launched emits.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * With no replay and no buffer, a value emitted while nobody collects is dropped, and with
     * collectors emit suspends until each has received it.
     */
    private val newRequestFlow =
        MutableSharedFlow<IMProtos.GroupCallBackInfo>()
    private val acceptedRequestFlow =
        MutableSharedFlow<IMProtos.GroupCallBackInfo>()
    private val rejectedRequestFlow =
        MutableSharedFlow<IMProtos.GroupCallBackInfo>()
    private val removedRequestFlow =
        MutableSharedFlow<IMProtos.GroupCallBackInfo>()

    override fun acceptedRequests(): Flow<IMProtos.GroupCallBackInfo> = acceptedRequestFlow

    override fun removedRequests(): Flow<IMProtos.GroupCallBackInfo> = removedRequestFlow

    override fun newRequests(): Flow<IMProtos.GroupCallBackInfo> = newRequestFlow

    override fun rejectedRequests(): Flow<IMProtos.GroupCallBackInfo> = rejectedRequestFlow

    // Original request time of each new join request, keyed by message id
    private val requestTimeMap = ConcurrentHashMap<String, Long>()

    override fun init() {
        // If either call returns null the handler is not set, but the listener below is still
        // added.
        zoomHost.getZoomMessenger()?.getDeepLinkManager()?.apply {
            setNotifyRequestHandler()
        }

        uiListener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {

            override fun Notify_JoinRequest(requestStruct: IMProtos.GroupCallBackInfo?, notifyType: Int) {
                // A null payload is ignored, and a notifyType outside 15 to 18 emits nothing.
                val info = requestStruct ?: return
                when (notifyType) {
                    15 -> {
                        // Only type 15 records the time, so Update_JoinRequest can reuse the time
                        // first seen for that message.
                        requestTimeMap.put(info.msgID, info.tm)
                        // The callback is not a suspend function, so each emit runs in its own
                        // launched coroutine.
                        coroutineScope.launch {
                            newRequestFlow.emit(info)
                        }
                    }
                    16 -> {
                        coroutineScope.launch {
                            acceptedRequestFlow.emit(info)
                        }
                    }
                    17 -> {
                        coroutineScope.launch {
                            rejectedRequestFlow.emit(info)
                        }
                    }
                    18 -> {
                        coroutineScope.launch {
                            removedRequestFlow.emit(info)
                        }
                    }
                }
            }

            override fun Update_JoinRequest(
                requestId: String?,
                groupId: String?,
                msgId: String?,
                timestamp: Long,
                timestampServerSide: Long,
                success: Boolean,
                expired: Boolean,
                status: Int,
                fromJid: String?,
                fromName: String?,
                responseTime: Int
            ) {
                // If any of these four is null the update is dropped without an emit.
                val realGroupId = groupId ?: return
                val realMsgId = msgId ?: return
                val realFromJid = fromJid ?: return
                val realFromName = fromName ?: return

                // Example: if a type-15 notification stored tm 1000 for msg "m1" and an update for
                // "m1" arrives with timestamp 1200, the struct carries 1000; for an unseen msgId
                // it carries 1200.
                val realTimestamp = requestTimeMap[realMsgId] ?: timestamp

                // Rebuilds the same type that Notify_JoinRequest emits, so collectors handle both
                // paths alike; requestId, success, expired and responseTime are not copied, and
                // prevMsgtime is fixed at 0.
                val requestStruct = IMProtos.GroupCallBackInfo.newBuilder()
                    .setGroupID(realGroupId)
                    .setMsgID(realMsgId)
                    .setActionOwner(
                        IMProtos.BuddyUserInfo.newBuilder()
                            .setJid(realFromJid)
                            .setDisplayName(realFromName)
                            .build()
                    )
                    .setTm(realTimestamp)
                    .setTmServerside(timestampServerSide)
                    .setPrevMsgtime(0)
                    .build()

                // Only statuses 16 and 17 emit, to the accepted and rejected flows; any other
                // status leaves the built struct unused.
                when (status) {
                    16 -> {
                        coroutineScope.launch {
                            acceptedRequestFlow.emit(requestStruct)
                        }
                    }
                    17 -> {
                        coroutineScope.launch {
                            rejectedRequestFlow.emit(requestStruct)
                        }
                    }
                }
            }
        }
        DeepLinkV2ManagerUI.getInstance().addListener(uiListener)
    }

    /**
     * A second call finds uiListener null and does nothing; emits already launched still run
     * because the scope stays active.
     */
    override fun release() {
        uiListener?.let {
            DeepLinkV2ManagerUI.getInstance().removeListener(it)
        }
        uiListener = null
    }
}
