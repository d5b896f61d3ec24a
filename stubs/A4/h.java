// Stand-in for A4.h, an obfuscated value class of a bundled image-crop library: the start and end
// alpha (0-255) of a fading edge and whether it fades in.
package A4;

public final class h {
    public final int a;
    public final int b;
    public final boolean c;

    public h(int startAlpha, int endAlpha, boolean fadeIn) {
        this.a = startAlpha;
        this.b = endAlpha;
        this.c = fadeIn;
    }
}
