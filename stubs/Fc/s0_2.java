// Stand-in for Fc.s0_2, an obfuscated class of kotlin-reflect: the enum entries of a deserialized
// class; p holds each entry's data by name, G the lazily made entry values.
package Fc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s0_2 {
    public final Map<oj.f_2, jj.t_2> p = new LinkedHashMap<>();
    public final Ej.i_2 G;

    public s0_2(Ej.i_2 values) {
        this.G = values;
    }
}
