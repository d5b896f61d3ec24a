/*
 * Picks an image source for a message attachment and loads it into the view on the main thread. It
 * uses the local file when extras name one that exists, and otherwise the Base64-decoded blurImage
 * bytes. With neither source, the view is cleared and nothing is loaded. The file check and the
 * decoding run on the caller's dispatcher.
 */
package app.chat.ui4

import android.util.Base64
import androidx.appcompat.widget.AppCompatImageView
import app.chat.image.ImageLoader
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun blurImageCoroutine(
    extras: Message.Extras?,
    attachment: Message.Attachment,
    imageView: AppCompatImageView
) {
    var bitmapObj: Any? = null
    val localFilePath = extras?.localFilePath
    if (extras == null || localFilePath == null || !File(localFilePath).exists()) {
        val blurImage = attachment.blurImage
        if (blurImage != null) {
            bitmapObj = Base64.decode(blurImage, Base64.DEFAULT)
        } else {
            withContext(Dispatchers.Main) { imageView.setImageDrawable(null) }
        }
    } else {
        bitmapObj = File(extras.localFilePath)
    }
    if (bitmapObj != null) {
        withContext(Dispatchers.Main) {
            ImageLoader.load(imageView, bitmapObj)
        }
    }
}
