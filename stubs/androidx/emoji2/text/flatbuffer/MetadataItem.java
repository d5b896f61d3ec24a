// Stand-in for emoji2's flatbuffer MetadataItem (androidx.emoji2, an AAR), under its obfuscated field
// names: H is the buffer, p the table's position, a(o) the offset of field o (0 when absent).
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;

public final class MetadataItem {
    public final ByteBuffer H;
    public final int p;

    public MetadataItem(ByteBuffer buffer, int position) {
        H = buffer;
        p = position;
    }

    public int a(int vtableOffset) {
        int vtable = p - H.getInt(p);
        return vtableOffset < H.getShort(vtable) ? H.getShort(vtable + vtableOffset) : 0;
    }
}
