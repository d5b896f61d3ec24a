/*
 * Success depends only on error being null, so output is not checked.
 */
package core

/** What a decoder made of one input: the decoded bytes, or the error that stopped it. */
class DecodeResult(@JvmField val output: ByteArray?, @JvmField val error: Throwable?) {
    val isSuccess: Boolean get() = error == null
}
