// Stand-in for androidx.emoji2.text.r_2, emoji2's obfuscated TypefaceEmojiRasterizer (an AAR): the
// emoji at index of a metadata repository (the app's UpdateManager, its metadata table in first);
// b gives its metadata item, codepointAt the codepoints of its sequence.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import app.emoji.MetadataTable;

public final class r_2 {
    private final Object repo;
    private final int index;

    public r_2(app.audience.UpdateManager repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public MetadataItem b() {
        MetadataTable table = (MetadataTable) ((app.audience.UpdateManager) repo).first;
        ByteBuffer bytes = (ByteBuffer) table.buffer;
        int field = table.fieldOffset(6) + table.position;
        int vector = field + bytes.getInt(field) + 4;
        int element = vector + index * 4;
        return new MetadataItem(bytes, element + bytes.getInt(element));
    }

    public int codepointAt(int i) {
        MetadataItem item = b();
        int field = item.a(16) + item.p;
        int vector = field + item.H.getInt(field) + 4;
        return item.H.getInt(vector + i * 4);
    }
}
