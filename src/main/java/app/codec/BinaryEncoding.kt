/*
 * Holds one immutable, padded Guava encoding that every caller shares.
 */
package app.codec

import com.google.common.io.BaseEncoding

/** How binary values are written as text in a request path: standard base64. */
object BinaryEncoding {
    @JvmField
    val standard: BaseEncoding = BaseEncoding.base64()
}
