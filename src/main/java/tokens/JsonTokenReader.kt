/*
 * Callers address tokens by integer index rather than walking them in order.
 */
package tokens

/** Reads the values of a JSON document's tokens by their index. */
interface JsonTokenReader {
    fun readBoolean(index: Int): Boolean
}
