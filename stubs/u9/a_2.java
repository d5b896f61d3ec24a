// Stand-in for u9.a_2, Material's styleable attribute arrays under obfuscated names: I is a text
// view's (text appearance, then two line heights), H a text appearance's (letter spacing, then two
// line heights). Material's own line-height attribute is not in this build; the platform's stands
// in for it.
package u9;

public final class a_2 {
    public static final int[] I = {android.R.attr.textAppearance, android.R.attr.lineHeight, android.R.attr.lineHeight};
    public static final int[] H = {android.R.attr.letterSpacing, android.R.attr.lineHeight, android.R.attr.lineHeight};

    private a_2() {
    }
}
