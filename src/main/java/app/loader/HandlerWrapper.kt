/*
 * decode splits the url at its first comma. The header before it picks base64 or percent-encoded
 * text, and the part after is the payload. Malformed urls fail with IllegalArgumentException.
 */
package app.loader

import android.util.Base64

/** Kind 7: reads the bytes of a data: url ("data:[type][;base64],payload"). */
class HandlerWrapper(val kind: Int) {
    fun decode(url: String): ByteArray {
        require(url.startsWith("data:")) { "Not a valid image data URL." }
        val comma = url.indexOf(',')
        require(comma >= 0) { "Missing comma in data URL." }
        val payload = url.substring(comma + 1)
        return if (url.substring(0, comma).endsWith(";base64")) Base64.decode(payload, Base64.DEFAULT)
        else android.net.Uri.decode(payload).toByteArray()
    }
}
