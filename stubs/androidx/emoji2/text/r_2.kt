// Stand-in for emoji2's metadata entry and codepoint tree (androidx.emoji2.text, an AAR, under its
// shrunk names): r_2 is entry index of the owner's metadata list (b() reads its flatbuffer table,
// whose field 4 is the id and field 16 the codepoints); o is a node of the tree that finds an
// entry by its codepoints, a(entry, start, end) adding the entry's codepoints start..end below it.
package androidx.emoji2.text

import app.audience.UpdateManager
import app.emoji.MetadataTable
import java.nio.ByteBuffer

class MetadataItem(@JvmField val H: Any, @JvmField val p: Int) {
    fun a(field: Int): Int = MetadataTable(H, p).fieldOffset(field)
}

class r_2(private val owner: UpdateManager, val index: Int) {
    fun b(): MetadataItem {
        val table = owner.first as MetadataTable
        val buf = table.buffer as ByteBuffer
        val field = table.fieldOffset(6) + table.position
        val element = buf.getInt(field) + field + 4 + index * 4
        return MetadataItem(buf, element + buf.getInt(element))
    }

    /** The codepoint at index i of this entry. */
    fun codepointAt(i: Int): Int {
        val item = b()
        val buf = item.H as ByteBuffer
        val field = item.a(16) + item.p
        return buf.getInt(buf.getInt(field) + field + 4 + i * 4)
    }
}

class o(capacity: Int) {
    val children = HashMap<Int, o>(capacity)
    var entry: r_2? = null

    fun a(metadata: r_2, start: Int, end: Int) {
        val child = children.getOrPut(metadata.codepointAt(start)) { o(1) }
        if (end > start) child.a(metadata, start + 1, end) else child.entry = metadata
    }
}
