/*
 * Looks up FlatBuffers field offsets for a single table.
 */
package app.emoji

import java.nio.ByteBuffer

/** The root table of an emoji metadata flatbuffer: [buffer] holds it at [position]. */
class MetadataTable(@JvmField val buffer: Any, @JvmField val position: Int) {
    /** The offset of field [vtableOffset] from the table's position, or 0 when the field is absent. */
    fun fieldOffset(vtableOffset: Int): Int {
        val bytes = buffer as ByteBuffer
        // The table's first int is the distance back to its vtable.
        val vtable = position - bytes.getInt(position)
        // The vtable's first short is its size, so an offset past it gives 0.
        return if (vtableOffset < bytes.getShort(vtable)) bytes.getShort(vtable + vtableOffset).toInt() else 0
    }
}
