// Stand-in for B0.F_2, an obfuscated class of Compose UI text (an AAR): a span style of a font size
// (a, sp) and colour (b).
package B0;

public final class F_2 {
    public final float a;
    public final A1.W_2 b;

    public F_2(float fontSize, A1.W_2 color) {
        this.a = fontSize;
        this.b = color;
    }
}
