// Stand-in for ij.f_2, an obfuscated class of kotlin-reflect: what the Kotlin header annotation of a
// class says, filled in as its arguments are read: p the metadata version, B the extra string, G the
// extra flags, H the data, I the strings, J the data of an incompatible version, K the kind, L the
// serialized IR. M: old (pre-Metadata) annotations are ignored; N gives their kinds by class id.
package ij;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    /**
     * Fixed to false here; kotlin-reflect sets it from whether the system property
     * kotlin.ignore.old.metadata is true.
     */
    public static final boolean M = false;
    public static final Map<Object, Object> N = new HashMap<>();

    static {
        N.put(new oj.b_2(new oj.c_2("kotlin.jvm.internal"), new oj.c_2("KotlinClass"), false), a_2.CLASS);
        N.put(new oj.b_2(new oj.c_2("kotlin.jvm.internal"), new oj.c_2("KotlinFileFacade"), false), a_2.FILE_FACADE);
        N.put(new oj.b_2(new oj.c_2("kotlin.jvm.internal"), new oj.c_2("KotlinMultifileClass"), false), a_2.MULTIFILE_CLASS);
        N.put(new oj.b_2(new oj.c_2("kotlin.jvm.internal"), new oj.c_2("KotlinMultifileClassPart"), false), a_2.MULTIFILE_CLASS_PART);
        N.put(new oj.b_2(new oj.c_2("kotlin.jvm.internal"), new oj.c_2("KotlinSyntheticClass"), false), a_2.SYNTHETIC_CLASS);
    }

    public int[] p;
    public String B;
    public int G;
    public String[] H;
    public String[] I;
    public String[] J;
    public a_2 K;
    public String[] L;
}
