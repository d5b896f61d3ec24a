// Stand-in for v7.c, an obfuscated class of a Compose theme (not published under this name): a menu's
// colours as colour longs (ARGB in the high 32 bits): a the background, b the text on a selected
// entry, c() the text on others; the state c holds the selected entry's background (an A1.v_2).
package v7;

import h1.a0_2;

public final class c {
    private final long background;
    private final long selectedText;
    private final long text;
    public final a0_2 c;

    public c(long background, long selectedText, long text, long selectedBackground) {
        this.background = background;
        this.selectedText = selectedText;
        this.text = text;
        this.c = h1.b_2.v(new A1.v_2(selectedBackground));
    }

    public long a() {
        return background;
    }

    public long b() {
        return selectedText;
    }

    public long c() {
        return text;
    }
}
