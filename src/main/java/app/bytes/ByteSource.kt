/*
 * Pairs a raw byte body with its header values; the headers stay private behind headers().
 */
package app.bytes

import http.StringValues

/** A body of bytes sent with its own [headers] (its content type, length, ...). */
class ByteSource(@JvmField val bytes: ByteArray, private val headers: StringValues) {
    fun headers(): StringValues = headers
}
