package encoding

import java.util.Base64

/** Payloads the server sends in Base64. */
object Payload {
    /** The UTF-8 text the Base64 payload holds. */
    @JvmStatic
    fun fromBase64(text: String): String = String(Base64.getDecoder().decode(text), Charsets.UTF_8)
}
