/*
 * Receives JSON text in pieces; implementations decide where it goes.
 */
package writer

/** Writes the text of a JSON document, one piece at a time. */
interface JsonWriter {
    fun write(value: String)
}
