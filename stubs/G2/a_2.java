// Stand-in for G2.a_2, an obfuscated value class of a bundled image-crop library: six numbers of a
// fitted image (two scale factors, two sizes, two offsets), read back as fields a to f.
package G2;

public final class a_2 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public a_2(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
