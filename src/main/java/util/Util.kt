/*
 * Holds app-wide constants: a lowercase hex digit table and one reusable 64-character digest
 * buffer.
 */
package util

object Util {
    /** The hex digits, lower case. */
    @JvmField
    val HEX_CHARS = "0123456789abcdef".toCharArray()

    /** A buffer for the 64 hex digits of a SHA-256 digest; users lock it while writing. */
    @JvmField
    val SHA_256_CHARS = CharArray(64)
}
