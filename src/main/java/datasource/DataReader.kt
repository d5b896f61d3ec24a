/*
 * As a fun interface, a lambda over buffer, offset and length can implement it.
 */
package datasource

/** Reads data into a buffer; gives the count read, or -1 at the end. */
fun interface DataReader {
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
}
