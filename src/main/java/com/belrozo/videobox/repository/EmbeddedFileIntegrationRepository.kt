/*
 * Turns the messenger's embedded file storage requests, which answer later through a shared UI
 * callback, into suspend functions, and passes the synchronous lookups straight through. Each
 * suspend method checks its input, takes the manager from the given instance, sends the request
 * and keeps the returned request id. It then registers a listener on the instance's UI callback.
 * That listener ignores results carrying other request ids, removes itself on a match and resumes
 * the waiting coroutine. Cancelling the coroutine also removes the listener, so each listener is
 * dropped on either a match or a cancellation.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageBaseResult
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageDeleteFileParam
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageGetRootNodeInfoResult
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageGetShareInfoParam
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageGetShareInfoResult
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageRootNodeInfo
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageSupportedTypeResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.MessengerInstance

/**
 * Repository layer. Handled all inner logic used to handle messenger embedded file integration service.
 * See [com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr].
 */
class EmbeddedFileIntegrationRepository {
    companion object {
        /**
         * Log tag, used here only for the cancellation message in deleteFile.
         */
        private const val TAG = "EmbeddedFileIntegrationRepository"
    }

    /**
     * Get current file storage type
     */
    fun getCurrentFileStorageType(inst: MessengerInstance): Int {
        // With no manager, 0 is returned without asking anything; otherwise the manager's value is
        // returned as is.
        val embeddedFileIntegrationMgr = inst.embeddedFileIntegrationMgr ?: return 0
        return embeddedFileIntegrationMgr.currentFileStorageType()
    }

    /**
     * The source channel id is only checked with isEmpty while the other two ids use isBlank, so a
     * source id of " " passes but a nodeId of " " fails with an exception.
     */
    suspend fun getShareInfo(
        sourceImChannelId: String,
        nodeId: String,
        targetImChannelId: String,
        inst: MessengerInstance
    ): FileStorageGetShareInfoResult = suspendCancellableCoroutine { continuation ->
        if (sourceImChannelId.isEmpty() || nodeId.isBlank() || targetImChannelId.isBlank()) {
            // Returning right after resumeWithException keeps the lambda from going on to send a
            // request and resuming a second time, which a continuation rejects with
            // IllegalStateException.
            continuation.resumeWithException(Exception("invalid getShareInfo input"))
            return@suspendCancellableCoroutine
        }

        val embeddedFileIntegrationMgr = inst.embeddedFileIntegrationMgr
        if (embeddedFileIntegrationMgr == null) {
            continuation.resumeWithException(Exception("mgr null"))
            return@suspendCancellableCoroutine
        }

        // The returned id is the only link between this request and its later callback; a null or
        // blank id means no answer can be matched, so the call fails at once.
        val requestId = embeddedFileIntegrationMgr.getShareInfo(
            FileStorageGetShareInfoParam.newBuilder()
                .setSourceImChannelId(sourceImChannelId)
                .setNodeId(nodeId)
                .setTargetImChannelId(targetImChannelId)
                .build()
        )
        if (requestId.isNullOrBlank()) {
            continuation.resumeWithException(Exception("request failed"))
            return@suspendCancellableCoroutine
        }

        // The listener is only created and registered once a usable request id exists, and it is
        // the listener, not this lambda, that resumes the continuation on success.
        val listener = ShareInfoListener(requestId, inst, continuation)
        inst.embeddedFileIntegrationUICallback.addListener(listener)

        // Without this removal a cancelled call would leave its listener registered on the shared
        // callback.
        continuation.invokeOnCancellation {
            inst.embeddedFileIntegrationUICallback.removeListener(listener)
        }
    }

    /**
     * Follows the same steps as getShareInfo; the blank check on imChannelId uses isEmpty, so only
     * "" is refused there.
     */
    suspend fun deleteFile(
        imChannelId: String,
        nodeId: String,
        inst: MessengerInstance
    ): FileStorageBaseResult = suspendCancellableCoroutine { continuation ->
        if (imChannelId.isEmpty() || nodeId.isBlank()) {
            continuation.resumeWithException(Exception("invalid deleteFile input"))
            return@suspendCancellableCoroutine
        }

        val embeddedFileIntegrationMgr = inst.embeddedFileIntegrationMgr
        if (embeddedFileIntegrationMgr == null) {
            continuation.resumeWithException(Exception("mgr null"))
            return@suspendCancellableCoroutine
        }

        // The delete request carries the channel and node ids; its answer arrives as a bare base
        // result, which DeleteFileListener matches by id.
        val requestId = embeddedFileIntegrationMgr.deleteFile(
            FileStorageDeleteFileParam.newBuilder()
                .setImChannelId(imChannelId)
                .setNodeId(nodeId)
                .build()
        )
        if (requestId.isNullOrBlank()) {
            continuation.resumeWithException(Exception("deleteFile request failed"))
            return@suspendCancellableCoroutine
        }

        val listener = DeleteFileListener(requestId, inst, continuation)
        inst.embeddedFileIntegrationUICallback.addListener(listener)

        continuation.invokeOnCancellation {
            // Logs every cancellation as an error before the listener is removed.
            ZMLog.e(TAG, "deleteFile EXCEPTION invokeOnCancellation")
            inst.embeddedFileIntegrationUICallback.removeListener(listener)
        }
    }

    /**
     * Query the root node info from server.
     * The cached result can be read later with [getRootNodeInfoFromCache].
     */
    suspend fun getRootNodeInfoFromNetwork(
        sessionId: String,
        inst: MessengerInstance
    ): FileStorageGetRootNodeInfoResult = suspendCancellableCoroutine { continuation ->
        if (sessionId.isEmpty()) {
            // Only "" is refused here; a whitespace sessionId is passed on to the manager.
            continuation.resumeWithException(Exception("invalid/empty sessionId"))
            return@suspendCancellableCoroutine
        }

        val embeddedFileIntegrationMgr = inst.embeddedFileIntegrationMgr
        if (embeddedFileIntegrationMgr == null) {
            continuation.resumeWithException(Exception("mgr null"))
            return@suspendCancellableCoroutine
        }

        // Unlike the other requests, this one takes the session id directly rather than a built
        // parameter message.
        val requestId = embeddedFileIntegrationMgr.getRootNodeInfo(sessionId)
        if (requestId.isNullOrBlank()) {
            continuation.resumeWithException(Exception("request failed"))
            return@suspendCancellableCoroutine
        }

        val listener = RootNodeInfoListener(requestId, inst, continuation)
        inst.embeddedFileIntegrationUICallback.addListener(listener)

        continuation.invokeOnCancellation {
            inst.embeddedFileIntegrationUICallback.removeListener(listener)
        }
    }

    /**
     * Get current supported file storage type.
     */
    suspend fun getFileStorageSupportedTypes(inst: MessengerInstance): FileStorageSupportedTypeResult =
        suspendCancellableCoroutine { continuation ->
            val embeddedFileIntegrationMgr = inst.embeddedFileIntegrationMgr
            // No input to check, so the manager check is the first way this call can fail.
            if (embeddedFileIntegrationMgr == null) {
                continuation.resumeWithException(Exception("mgr null"))
                return@suspendCancellableCoroutine
            }
            // As in the other suspend methods, a null or blank id fails the call instead of
            // waiting for a callback that cannot be matched.
            val requestId = embeddedFileIntegrationMgr.getFileStorageSupportedTypes()
            if (requestId.isNullOrBlank()) {
                continuation.resumeWithException(Exception("request failed"))
                return@suspendCancellableCoroutine
            }

            val listener = SupportedTypesListener(requestId, inst, continuation)
            inst.embeddedFileIntegrationUICallback.addListener(listener)

            continuation.invokeOnCancellation {
                inst.embeddedFileIntegrationUICallback.removeListener(listener)
            }
        }

    /**
     * Get full url for relative [relativeUrl] link.
     */
    fun getCorrectLink(relativeUrl: String, inst: MessengerInstance): String? {
        // Null means either no manager or whatever the manager returns for this link; callers
        // cannot tell the two apart.
        val embeddedFileIntegrationMgr = inst.embeddedFileIntegrationMgr ?: return null
        return embeddedFileIntegrationMgr.getCorrectLink(relativeUrl)
    }

    /**
     * Get cached RootNodeInfo.
     *
     * If [sessionId] is empty, return [null].
     */
    fun getRootNodeInfoFromCache(sessionId: String, inst: MessengerInstance): FileStorageRootNodeInfo? {
        // An empty session id returns null without reaching the manager, matching the check in
        // getRootNodeInfoFromNetwork.
        if (sessionId.isEmpty()) return null
        val embeddedFileIntegrationMgr = inst.embeddedFileIntegrationMgr ?: return null
        return embeddedFileIntegrationMgr.getRootNodeInfoFromCache(sessionId)
    }

    /**
     * Resumes [continuation] with the result whose request id matches [requestId].
     */
    class SupportedTypesListener(
        private val requestId: String?,
        private val inst: MessengerInstance,
        private val continuation: CancellableContinuation<FileStorageSupportedTypeResult>
    ) : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        /**
         * A null result or one whose id differs is ignored, so the coroutine keeps waiting; for
         * example, two concurrent calls with ids "a" and "b" each resume only on their own result.
         */
        override fun onFileStorageSupportedTypeResult(result: FileStorageSupportedTypeResult?) {
            if (result == null || result.baseResult.reqId != requestId) return
            // Removing the listener before resuming stops later callbacks from reaching a
            // continuation that has already resumed.
            inst.embeddedFileIntegrationUICallback.removeListener(this)

            continuation.resume(result)
        }
    }

    /**
     * Resumes [continuation] with the result whose request id matches [requestId].
     */
    class RootNodeInfoListener(
        private val requestId: String?,
        private val inst: MessengerInstance,
        private val continuation: CancellableContinuation<FileStorageGetRootNodeInfoResult>
    ) : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onGetRootNodeInfo(result: FileStorageGetRootNodeInfoResult?) {
            // Logs every callback, including ones for other requests, before the id filter below.
            ZMLog.d(
                "onGetRootNodeInfo",
                "onGetRootNodeInfo ${requestId} ${result?.baseResult?.reqId} ${result?.baseResult?.retCode} ${result?.baseResult?.errorMessage}"
            )
            // A result for another request, or a null one, leaves this listener registered and the
            // coroutine suspended.
            if (result == null || result.baseResult.reqId != requestId) return
            ZMLog.d(
                "onGetRootNodeInfo",
                "onGetRootNodeInfo success"
            )
            // Removed before resuming so later root node callbacks do not reach this continuation.
            inst.embeddedFileIntegrationUICallback.removeListener(this)

            continuation.resume(result)
        }
    }

    /**
     * Resumes [continuation] with the result whose request id matches [requestId].
     */
    class ShareInfoListener(
        private val requestId: String?,
        private val inst: MessengerInstance,
        private val continuation: CancellableContinuation<FileStorageGetShareInfoResult>
    ) : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onGetShareInfo(result: FileStorageGetShareInfoResult?) {
            // The request id sits in the nested base result for share info results.
            if (result == null || result.baseResult.reqId != requestId) return
            inst.embeddedFileIntegrationUICallback.removeListener(this)

            continuation.resume(result)
        }
    }

    /**
     * Resumes [continuation] with the result whose request id matches [requestId].
     */
    class DeleteFileListener(
        private val requestId: String?,
        private val inst: MessengerInstance,
        private val continuation: CancellableContinuation<FileStorageBaseResult>
    ) : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onFileStorageDeleteFileResult(result: FileStorageBaseResult?) {
            // Here the result is itself the base result, so its reqId is compared directly.
            if (result == null || result.reqId != requestId) return
            inst.embeddedFileIntegrationUICallback.removeListener(this)

            // The caller receives the base result as delivered; a failed delete is not turned into
            // an exception here, so callers must read its return code.
            continuation.resume(result)
        }
    }
}
