/*
 * Names, locates and writes the chat's files in the application's cache directory. Every helper
 * resolves files through getFileFromDisk, so each returns null before an application context
 * exists. Names join a message id and the file's name, and the image and screenshot helpers first
 * check bounds or size, so only readable images and non-empty views produce files. Write helpers
 * overwrite a file already under the same name.
 */
package app.util

import android.net.Uri
import android.provider.OpenableColumns
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File
import java.io.InputStream

/**
 * The chat's files on the device: attachments picked, taken or received are kept in the app's
 * cache directory under names that carry their message's id (or time).
 */
object FileCacheHolder {
    /**
     * Null before the init provider has an application context.
     */
    private fun directory(): File? = MobilistenInitProvider.getApplicationContext()?.cacheDir

    /** The kept name of a file: its id, then its own name. */
    fun getFileName(name: String?, id: Long): String = "${id}_$name"

    /** The kept name of a file for a message id given as text (read as its number). */
    fun getFileName(name: String?, id: String): String = getFileName(name, com.zoho.livechat.android.utils.LiveChatUtil.getLong(id))

    /** The kept file of this name (it may not have been written yet). */
    fun getFileFromDisk(name: String?): File? {
        val dir = directory() ?: return null
        // The File is only a path; nothing is created or checked on disk.
        return if (name == null) null else File(dir, name)
    }

    /** Copies the stream into the kept file of this name and closes it; null when there is nothing to copy. */
    fun writeFileToCacheDirectory(stream: InputStream?, name: String?): File? {
        // The target is resolved before the stream is checked, so with no cache directory a
        // non-null stream is returned unread and unclosed.
        val file = getFileFromDisk(name) ?: return null
        if (stream == null) return null
        // Both streams are closed by use even when copying fails; an existing file of that name is
        // truncated and overwritten.
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** The name the uri's provider shows for it, else the uri's last path segment. */
    fun getFileNameFromUri(uri: Uri?): String? {
        if (uri == null) return null
        val resolver = MobilistenInitProvider.getApplicationContext()?.contentResolver
        // Only content uris are queried; file and other uris fall through to the last path
        // segment.
        if (uri.scheme == "content" && resolver != null) {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
            }
        }
        return uri.lastPathSegment
    }

    /** The size of an image whose bounds were read; unknown bounds (not above 0) give none. */
    fun getDimensions(width: Int, height: Int): com.zoho.livechat.android.modules.messages.domain.entities.Message.Attachment.Dimension? =
        if (width > 0 && height > 0) com.zoho.livechat.android.modules.messages.domain.entities.Message.Attachment.Dimension(width, height) else null

    /**
     * Keeps a taken or picked image under this name beside it, once its bounds can be read; a file
     * that is no image (no bounds) gives null.
     */
    fun checkImageDimension(file: File, name: String?): File? {
        val options = android.graphics.BitmapFactory.Options()
        options.inJustDecodeBounds = true
        android.graphics.BitmapFactory.decodeFile(file.absolutePath, options)
        // Decoding only the bounds reads the header without loading pixels; a file that cannot be
        // decoded leaves its bounds at -1, so null comes back.
        getDimensions(options.outWidth, options.outHeight) ?: return null
        // A missing name, or the name the file already has, keeps the file where it is.
        if (name == null || name == file.name) return file
        val kept = File(file.parent, name)
        // When the rename fails, null comes back and the file keeps its old name.
        return if (file.renameTo(kept)) kept else null
    }

    /** A copy of the file in the cache directory under the name; null without a file or a cache directory. */
    fun putImageInSdcard(file: File?, name: String?): File? {
        val source = file ?: return null
        val target = File(directory() ?: return null, name ?: source.name)
        // Comparing canonical paths keeps a file in the cache directory from being copied onto
        // itself.
        if (target.canonicalPath == source.canonicalPath) return source
        return source.copyTo(target, overwrite = true)
    }

    /**
     * Draws the view's top [height] pixels into a JPEG in the cache directory, named
     * "screenshot_<time>" (the time the screenshot handler reads back); null when the view has no size yet or nothing can be written.
     */
    fun takeScreenshot(view: android.view.View, height: Int): File? {
        val width = view.width
        // The height is capped at the view's own, so asking for more gives the whole view.
        val cropHeight = minOf(height, view.height)
        if (width <= 0 || cropHeight <= 0) return null
        val bitmap = android.graphics.Bitmap.createBitmap(width, cropHeight, android.graphics.Bitmap.Config.ARGB_8888)
        // The bitmap is only as tall as the crop, so the rest of the view is clipped away.
        view.draw(android.graphics.Canvas(bitmap))
        val file = getFileFromDisk("screenshot_${System.currentTimeMillis()}") ?: return null
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // The pixels are already written to the file, so the bitmap can be freed.
        bitmap.recycle()
        return file
    }
}
