package images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.SalesIQResult

/** Loads the chat's images off the main thread. */
object ImageLoader {

    /**
     * The bitmap at the address: http(s) addresses are downloaded, others (file, content) are
     * opened through the context. An address that can't be read or decoded gives an error.
     */
    suspend fun load(context: Context, address: String): SalesIQResult<Bitmap> = withContext(Dispatchers.IO) {
        try {
            val uri = Uri.parse(address)
            val input: InputStream? = if (uri.scheme == "http" || uri.scheme == "https") {
                URL(address).openStream()
            } else {
                context.contentResolver.openInputStream(uri)
            }
            val bitmap = input?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("No image at $address")
            SalesIQResult.Success(bitmap)
        } catch (e: Exception) {
            SalesIQResult.Error(e)
        }
    }
}
