// Stand-in for ZXing's DetectorResult under its obfuscated name Ia.f_2: the sampled modules (a)
// and the points they were found at (b).
package Ia;

import Ga.n_2;

public final class f_2 {
    public final b_2 a;
    public final n_2[] b;

    public f_2(b_2 bits, n_2[] points) {
        this.a = bits;
        this.b = points;
    }
}
