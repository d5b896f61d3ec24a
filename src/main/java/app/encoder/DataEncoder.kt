/*
 * Implementations take nullable data and options; only the file is non-null.
 */
package app.encoder

import options.EncodeOptions
import java.io.File

/** Writes data to a file; false when it could not be written. */
interface DataEncoder {
    fun encode(data: Any?, file: File, options: EncodeOptions?): Boolean
}
