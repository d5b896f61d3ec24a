/*
 * Defines byte strings by their length, byte access and tree shape.
 */
package bytestring

/** An immutable run of bytes: a flat array ([LiteralByteString]) or a tree of pieces ([RopeByteString]). */
abstract class ByteString {
    abstract fun size(): Int

    abstract fun byteAt(index: Int): Byte

    /** Whether the tree under this string is no deeper than its length allows; flat strings always are. */
    abstract fun isBalanced(): Boolean

    /** How deep the tree under this string is: 0 for a flat string. */
    abstract fun treeDepth(): Int

    /**
     * Reads one byte at a time, so a rope walks its tree for every index.
     */
    fun toByteArray(): ByteArray = ByteArray(size()) { byteAt(it) }
}
