/*
 * Each implementer writes its own fields, in its own order, into the buffer.
 */
package formSubmitHandler

import app.flow.collect.ParcelBuffer

/** A value that writes itself, in its own layout, into a buffer. */
interface ComposerImpl {
    fun writeTo(buffer: ParcelBuffer)
}
