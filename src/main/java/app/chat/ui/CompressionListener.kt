/*
 * Bridges a Transformer export to a suspended coroutine. The export ends in onCompleted or
 * onError, and each of them resumes the waiting continuation at most once.
 */
package app.chat.ui

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes VideoCompressor's compress once the export ends: with Unit when the compressed file is
 * written, with the export's error otherwise (the unfinished file is removed).
 */
class CompressionListener(
    private val continuation: CancellableContinuation<Unit?>,
    private val file: File
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        // isActive is false once the waiter was cancelled or already resumed, and resuming a
        // second time would throw.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        // The partial output is deleted before the waiter resumes, so it is gone by the time the
        // error reaches the caller; the result of delete is ignored.
        file.delete()
        if (continuation.isActive) continuation.resumeWithException(exportException)
    }
}
