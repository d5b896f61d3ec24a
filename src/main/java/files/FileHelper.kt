/*
 * Saves a copy of a file into the device's pictures, using the media store or a direct file copy
 * depending on API level.
 */
package files

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object FileHelper {
    /**
     * Saves a copy of file among the device's pictures under name: through the media store from API
     * 29, else in the public pictures folder. [mimeType] null takes it from the name. Tells where the
     * copy is, or null when it could not be made.
     */
    @JvmStatic
    fun saveFile(activity: Activity, mimeType: String?, file: File, name: String): Uri? {
        val type = mimeType ?: android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase()) ?: "image/*"
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, type)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = activity.contentResolver
            // A failed insert returns null before anything is written.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            // use closes both streams even if the copy throws, and a null output stream gives
            // null.
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return null
            return uri
        }
        // The public pictures folder is used only below API 29, where the media store path above
        // is skipped.
        @Suppress("DEPRECATION")
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Returns null when the folder is missing and cannot be made.
        if (!folder.isDirectory && !folder.mkdirs()) return null
        // A file of the same name already in the folder is replaced.
        return Uri.fromFile(file.copyTo(File(folder, name), overwrite = true))
    }
}
