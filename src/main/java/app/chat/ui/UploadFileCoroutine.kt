/*
 * Extension on ChatFragment that reads the Uri's file size, turns it into a size string, and loads
 * a media preview on the fragment's lifecycle scope.
 */
package app.chat.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.support.StringUtils
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun ChatFragment.uploadFileCoroutine(
    name: String,
    mimeType: String,
    byteInputStream: Ref.ObjectRef<InputStream?>,
    byteArrayOutputStream: Uri?
) {
    // The variable named size holds the InputStream itself, which loadMediaPreview receives as is.
    val size = byteInputStream.element
    // No Uri means no size lookup; fileSize stays null before sizeOf runs.
    val fileSize = byteArrayOutputStream?.let { getFileSize(it) }
    val length = StringUtils.sizeOf(fileSize)
    // Launched on lifecycleScope, so the preview is cancelled with the fragment's lifecycle, and
    // this function returns without waiting for it.
    lifecycleScope.launch {
        loadMediaPreview(mimeType, size, name, length)
    }
}
