/*
 * Encodes a bitmap as PNG in memory and sends the bytes as an image/png body to the given URL
 * through the holder's UploadService.
 */
package app.upload2

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class BitmapUploadJob(
    private val holder: ServiceHolder,
    private val url: String,
    private val bitmap: Bitmap,
) {

    suspend fun run() {
        val service = holder.service
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes = stream.toByteArray()
        val body = bytes.toRequestBody("image/png".toMediaType())
        // This suspends until the upload call returns, and any failure it throws propagates to the
        // caller.
        service.upload(url, body)
    }
}
