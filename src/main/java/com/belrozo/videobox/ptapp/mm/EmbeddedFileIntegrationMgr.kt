package com.belrozo.videobox.ptapp.mm

import android.text.TextUtils
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.PTAppProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.ZMLog

/**
 * Thin Kotlin wrapper over a native file-storage manager; a handle of 0 means no native side, and
 * every method then returns its empty value (null or 0) without crossing into native code.
 */
class EmbeddedFileIntegrationMgr(val mNativeHandle: Long = 0) {

    companion object {
        private const val TAG = "EmbeddedFileIntegration"
    }

    private external fun createDirectLinkImpl(
        mNativeHandle: Long,
        channelIdentifier: String,
        fileIdentifier: String
    ): String?

    private external fun createDownloadLinkImpl(
        mNativeHandle: Long,
        channelIdentifier: String,
        fileIdentifier: String
    ): String?

    private external fun currentFileStorageTypeImpl(mNativeHandle: Long): Int

    private external fun deleteFileImpl(mNativeHandle: Long, param: ByteArray): String?

    private external fun getCorrectLinkImpl(mNativeHandle: Long, url: String): String?

    private external fun getFileStorageSupportedTypesFromCacheImpl(mNativeHandle: Long): ByteArray?

    private external fun getFileStorageSupportedTypesImpl(mNativeHandle: Long): String?

    private external fun getRootNodeInfoImpl(
        mNativeHandle: Long,
        channelIdentifier: String
    ): String?

    private external fun getRootNodeInfoFromCacheImpl(
        mNativeHandle: Long,
        channelIdentifier: String
    ): ByteArray?

    private external fun getShareInfoImpl(mNativeHandle: Long, param: ByteArray): String?

    private external fun registerUICallbackImpl(mNativeHandle: Long, callbackHandle: Long)

    /**
     * Create a direct link to a node.
     * @param imChannelId Must not be blank.
     * @param nodeId Must not be blank.
     */
    fun createDirectLink(imChannelId: String, nodeId: String): String? {
        // Both identifiers are checked here, unlike createDownloadLink, which only rejects a blank
        // node id and passes the channel id through as given.
        if (mNativeHandle == 0L || imChannelId.isBlank() || nodeId.isBlank()) {
            return null
        }
        return createDirectLinkImpl(mNativeHandle, imChannelId, nodeId)
    }

    /**
     * Create a download link to a node.
     * @param nodeId Must not be blank.
     */
    fun createDownloadLink(imChannelId: String, nodeId: String): String? {
        if (mNativeHandle == 0L || nodeId.isBlank()) {
            return null
        }
        return createDownloadLinkImpl(mNativeHandle, imChannelId, nodeId)
    }

    /**
     * Current file storage type.
     */
    fun currentFileStorageType(): Int {
        if (mNativeHandle == 0L) {
            return 0
        }
        return currentFileStorageTypeImpl(mNativeHandle)
    }

    /**
     * Delete a file.
     * @param param The value is FileStorageDeleteFileParam.
     */
    fun deleteFile(param: PTAppProtos.FileStorageDeleteFileParam): String? {
        if (mNativeHandle == 0L) {
            return null
        }
        // Native calls take proto messages as serialized bytes, so the caller's message is encoded
        // before the call.
        val info = param.toByteArray()
        return deleteFileImpl(mNativeHandle, info)
    }

    /**
     * Get a correct link.
     * @param relativeUrl Must not be blank.
     */
    fun getCorrectLink(relativeUrl: String): String? {
        if (mNativeHandle == 0L || relativeUrl.isBlank()) {
            return null
        }
        return getCorrectLinkImpl(mNativeHandle, relativeUrl)
    }

    /**
     * Get supported file storage types from the cache.
     */
    fun getFileStorageSupportedTypesFromCache(): MutableList<PTAppProtos.FileStorageData>? {
        if (mNativeHandle == 0L) {
            return null
        }
        // Stays null when native returns nothing or the bytes fail to parse, so callers cannot
        // tell an empty cache from a failed read.
        var datas: MutableList<PTAppProtos.FileStorageData>? = null
        val data = getFileStorageSupportedTypesFromCacheImpl(mNativeHandle)
        if (data != null) {
            try {
                val result =
                    PTAppProtos.FileStorageSupportedTypeFromCacheResult.parseFrom(data)
                datas = result.supportedTypesList
            } catch (e: InvalidProtocolBufferException) {
                ZMLog.w(
                    TAG, e,
                    "GetFileStorageSupportedTypesFromCache failed"
                )
            }
        }
        return datas
    }

    /**
     * Get supported file storage types.
     */
    fun getFileStorageSupportedTypes(): String? {
        if (mNativeHandle == 0L) {
            return null
        }
        return getFileStorageSupportedTypesImpl(mNativeHandle)
    }

    /**
     * Get root node info of the root directory of the specific channel.
     * @param imChannelId This is a mandatory parameter.
     */
    fun getRootNodeInfo(imChannelId: String): String? {
        // TextUtils.isEmpty only rejects an empty string, so a whitespace-only channel id still
        // reaches native code here, unlike the isBlank checks elsewhere.
        if (mNativeHandle != 0L && !TextUtils.isEmpty(imChannelId)) {
            return getRootNodeInfoImpl(mNativeHandle, imChannelId)
        }
        return null
    }

    /**
     * Get root node info from cache.
     * @param imChannelId This is a mandatory parameter.
     */
    fun getRootNodeInfoFromCache(imChannelId: String): PTAppProtos.FileStorageRootNodeInfo? {
        if (mNativeHandle == 0L || TextUtils.isEmpty(imChannelId)) {
            return null
        }
        val data = getRootNodeInfoFromCacheImpl(mNativeHandle, imChannelId)
        // An empty array is treated as a cache miss, since parsing zero bytes would succeed and
        // yield a default message instead of null.
        if (data == null || data.size == 0) {
            return null
        }
        var info: PTAppProtos.FileStorageRootNodeInfo? = null
        try {
            info = PTAppProtos.FileStorageRootNodeInfo.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            ZMLog.w(TAG, e, "getRootNodeInfoFromCache failed")
        }
        return info
    }

    /**
     * Get file shared information.
     * @param param The value is FileStorageGetShareInfoParam.
     */
    fun getShareInfo(param: PTAppProtos.FileStorageGetShareInfoParam): String? {
        if (mNativeHandle == 0L) {
            return null
        }
        val info = param.toByteArray()
        return getShareInfoImpl(mNativeHandle, info)
    }

    /**
     * Register UI callback.
     * @param callback callback object
     */
    fun registerUICallback(callback: EmbeddedFileIntegrationUICallback?) {
        // Registration passes only the callback's native handle; a null callback or missing
        // manager is silently ignored.
        if (mNativeHandle != 0L && callback != null) {
            registerUICallbackImpl(mNativeHandle, callback.nativeHandle)
        }
    }
}
