// Stand-in for B1.d_2, an obfuscated class of Compose's colour support: the parameters of a
// parametric transfer curve (gamma g and coefficients a to d, as in the ICC parametric curve
// y = (a*x + b)^g for x >= d, y = c*x below), with the curve and its inverse as static functions.
// Negative inputs mirror positive ones. Which named curve each of c and d is, is not shown by the
// callers: c holds the BT.709 curve, d the BT.2020 curve.
package B1;

public final class d_2 {
    /** The BT.709 curve. */
    public static final d_2 c = new d_2(1 / 0.45, 1 / 1.099, 0.099 / 1.099, 1 / 4.5, 0.081);
    /** The BT.2020 curve. */
    public static final d_2 d = new d_2(1 / 0.45, 1 / 1.0993, 0.0993 / 1.0993, 1 / 4.5, 0.08145);

    private final double gamma;
    private final double pa;
    private final double pb;
    private final double pc;
    private final double pd;

    public d_2(double gamma, double a, double b, double c, double d) {
        this.gamma = gamma;
        this.pa = a;
        this.pb = b;
        this.pc = c;
        this.pd = d;
    }

    /** Decodes an encoded value to linear light with the curve of p. */
    private static double decode(d_2 p, double x) {
        double v = Math.abs(x);
        double y = v >= p.pd ? Math.pow(p.pa * v + p.pb, p.gamma) : p.pc * v;
        return Math.copySign(y, x);
    }

    /** Encodes a linear value with the inverse of p's curve. */
    private static double encode(d_2 p, double x) {
        double v = Math.abs(x);
        double y = v >= p.pd * p.pc ? (Math.pow(v, 1 / p.gamma) - p.pb) / p.pa : v / p.pc;
        return Math.copySign(y, x);
    }

    /** Linear to encoded, with the curve of p (used with c). */
    public static double b(d_2 p, double x) {
        return encode(p, x);
    }

    /** Encoded to linear, with the curve of p (used with c). */
    public static double a(d_2 p, double x) {
        return decode(p, x);
    }

    /** Linear to encoded, with the curve of p (used with d). */
    public static double d(d_2 p, double x) {
        return encode(p, x);
    }

    /** Encoded to linear, with the curve of p (used with d). */
    public static double c(d_2 p, double x) {
        return decode(p, x);
    }
}
