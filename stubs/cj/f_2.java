// Stand-in for cj.f_2, an obfuscated class of kotlin-reflect: an annotation on a Java element; g
// tells whether it was found on a type (a type-use annotation), metaAnnotations hold the values of
// the annotations on its class by their name (such as Target).
package cj;

import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 implements Qi.b_2 {
    public final boolean g;
    public final Map<oj.c_2, Object> metaAnnotations = new LinkedHashMap<>();

    public f_2(boolean onType) {
        this.g = onType;
    }
}
