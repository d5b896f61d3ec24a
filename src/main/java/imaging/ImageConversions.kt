/*
 * Encodes the bitmap as lossless PNG and returns it base64-encoded on one line inside a data URI.
 */
package imaging

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** The bitmap as an image address that carries it: a PNG data URI. */
fun Bitmap.toImage(): String {
    val bytes = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, bytes)
    return "data:image/png;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}
