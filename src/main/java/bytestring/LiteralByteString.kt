/*
 * Keeps its own copy of the array, so later changes to the caller's array do not show through.
 */
package bytestring

/** A byte string held in one array (copied in). */
class LiteralByteString(bytes: ByteArray) : ByteString() {
    private val bytes = bytes.copyOf()

    override fun size(): Int = bytes.size

    override fun byteAt(index: Int): Byte = bytes[index]

    override fun isBalanced(): Boolean = true

    override fun treeDepth(): Int = 0
}
