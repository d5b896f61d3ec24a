/*
 * Gives only where a compiled class file was found, as a location string.
 */
package binaryclass

/** A compiled class file the metadata reader reads: where it was found. */
interface JvmBinaryClass {
    val location: String
}
