/*
 * An ordinary class, not a shared instance: each object is built with its own handle and keeps its
 * own listeners, so a report reaches only the listeners of the object it is called on. Results
 * arrive nullable and are passed on unchanged, so listeners must cope with null. The simple
 * listener class lets a caller override just the reports it wants.
 */
package com.belrozo.videobox.ptapp

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where the file storage service reports its results: each report goes to every listener, in the
 * order added; listeners pair a result with their request by its request id. nativeHandle is the
 * native side's handle, 0 while there is none.
 */
class EmbeddedFileIntegrationUICallback(val nativeHandle: Long = 0) {

    interface IEmbeddedFileIntegrationUICallbackListener {
        fun onAuthResult(response: PTAppProtos.FileStorageAuthResult?)
        fun onGetRootNodeInfo(result: PTAppProtos.FileStorageGetRootNodeInfoResult?)
        fun onFileStorageSupportedTypeResult(result: PTAppProtos.FileStorageSupportedTypeResult?)
        fun onGetShareInfo(result: PTAppProtos.FileStorageGetShareInfoResult?)
        fun onFileStorageDeleteFileResult(result: PTAppProtos.FileStorageBaseResult?)
    }

    /** A listener that ignores every report; subclasses take the ones they need. */
    open class SimpleEmbeddedFileIntegrationUICallbackListener : IEmbeddedFileIntegrationUICallbackListener {
        override fun onAuthResult(response: PTAppProtos.FileStorageAuthResult?) = Unit
        override fun onGetRootNodeInfo(result: PTAppProtos.FileStorageGetRootNodeInfoResult?) = Unit
        override fun onFileStorageSupportedTypeResult(result: PTAppProtos.FileStorageSupportedTypeResult?) = Unit
        override fun onGetShareInfo(result: PTAppProtos.FileStorageGetShareInfoResult?) = Unit
        override fun onFileStorageDeleteFileResult(result: PTAppProtos.FileStorageBaseResult?) = Unit
    }

    /**
     * Copy-on-write, so a listener may remove itself from inside a report without disturbing the
     * delivery in progress.
     */
    private val listeners = CopyOnWriteArrayList<IEmbeddedFileIntegrationUICallbackListener>()

    fun addListener(listener: IEmbeddedFileIntegrationUICallbackListener) {
        // addIfAbsent checks and adds in one atomic step, so two threads adding the same listener
        // still register it once.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IEmbeddedFileIntegrationUICallbackListener) {
        // Removing an unregistered listener has no effect.
        listeners.remove(listener)
    }

    /**
     * forEach walks a snapshot, so a listener added during this call is first called on the next
     * report.
     */
    fun onAuthResult(response: PTAppProtos.FileStorageAuthResult?) =
        listeners.forEach { it.onAuthResult(response) }

    fun onGetRootNodeInfo(result: PTAppProtos.FileStorageGetRootNodeInfoResult?) =
        listeners.forEach { it.onGetRootNodeInfo(result) }

    fun onFileStorageSupportedTypeResult(result: PTAppProtos.FileStorageSupportedTypeResult?) =
        listeners.forEach { it.onFileStorageSupportedTypeResult(result) }

    fun onGetShareInfo(result: PTAppProtos.FileStorageGetShareInfoResult?) =
        listeners.forEach { it.onGetShareInfo(result) }

    fun onFileStorageDeleteFileResult(result: PTAppProtos.FileStorageBaseResult?) =
        listeners.forEach { it.onFileStorageDeleteFileResult(result) }
}
