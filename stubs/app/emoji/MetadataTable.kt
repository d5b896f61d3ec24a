// Stand-in for emoji2's flatbuffer metadata list (androidx.emoji2, an AAR, under a project-side
// name): a table at position in buffer; fieldOffset gives where a field lies from the table's
// start, read from the table's vtable (0: the field is absent).
package app.emoji

import java.nio.ByteBuffer

open class MetadataTable(@JvmField val buffer: Any, @JvmField val position: Int) {
    fun fieldOffset(field: Int): Int {
        val buf = buffer as ByteBuffer
        val vtable = position - buf.getInt(position)
        return if (field < buf.getShort(vtable)) buf.getShort(vtable + field).toInt() else 0
    }
}
