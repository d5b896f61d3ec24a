// Stand-in for i2.w_2, the obfuscated name of Compose's text field value: the text, its selection
// packed in a long (start in the high 32 bits, end in the low), and a mask of the arguments left
// to their defaults.
package i2;

public final class w_2 {
    public final String a;
    public final long b;

    /**
     * A defaulted selection is TextRange.Zero in Compose, a cursor at 0, not the text's end as
     * here.
     */
    public w_2(String text, long selection, int defaults) {
        this.a = text;
        // With bit 2 set the selection is left to its default: a cursor at the end of the text.
        this.b = (defaults & 2) != 0 ? ((long) text.length() << 32) | text.length() : selection;
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + a + "', selection=" + (b >>> 32) + '-' + (int) b + ')';
    }
}
