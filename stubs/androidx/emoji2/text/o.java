// Stand-in for androidx.emoji2.text.o, emoji2's obfuscated MetadataRepo node (an AAR): the trie of
// emoji codepoint sequences; a adds the emoji for codepoints start..end of its sequence.
package androidx.emoji2.text;

import java.util.HashMap;

public final class o {
    private final HashMap<Integer, o> children;
    public r_2 data;

    public o(int capacity) {
        children = new HashMap<>(capacity);
    }

    public o child(int codepoint) {
        return children.get(codepoint);
    }

    public void a(r_2 rasterizer, int start, int end) {
        int codepoint = rasterizer.codepointAt(start);
        o node = children.get(codepoint);
        if (node == null) {
            node = new o(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(rasterizer, start + 1, end);
        } else {
            node.data = rasterizer;
        }
    }
}
