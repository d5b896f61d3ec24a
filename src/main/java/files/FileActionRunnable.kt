package files

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares a copy of file (made off the main thread, in the app's cache, ending in extension, such
 * as ".jpg") through the system's share sheet. [mimeType] null takes it from the extension.
 */
class FileActionRunnable(
    private val file: File,
    private val mimeType: String?,
    private val activity: Activity,
    private val extension: String,
) : Runnable {
    override fun run() {
        val name = if (file.name.endsWith(extension)) file.name else file.name + extension
        val shared = file.copyTo(File(File(activity.cacheDir, "shared").apply { mkdirs() }, name), overwrite = true)
        val type = mimeType ?: android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(shared.extension.lowercase()) ?: "image/*"
        val send = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "uk.elvivel.pathfinder.fileprovider", shared))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.runOnUiThread { activity.startActivity(Intent.createChooser(send, null)) }
    }
}
