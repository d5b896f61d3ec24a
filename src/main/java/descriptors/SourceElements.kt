/*
 * Holds one shared source for declarations read without a file.
 */
package descriptors

object SourceElements {
    /** The source of a declaration read from compiled metadata, which has no file. */
    @JvmField
    val NO_SOURCE = SourceElement(null)
}
