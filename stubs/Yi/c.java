// Stand-in for Yi.c, an obfuscated class of kotlin-reflect: c gives the value of a meta-annotation
// (by name) on an annotation's class, null when absent; a gives the names of the targets such a
// value lists.
package Yi;

import java.util.ArrayList;
import java.util.List;

public final class c {
    private c() {
    }

    public static Object c(Object annotation, oj.c_2 metaAnnotation) {
        return annotation instanceof cj.f_2 ? ((cj.f_2) annotation).metaAnnotations.get(metaAnnotation) : null;
    }

    public static List<Object> a(Object targets, boolean onlyJava) {
        List<Object> names = new ArrayList<>();
        if (targets instanceof Iterable) {
            for (Object target : (Iterable<?>) targets) {
                names.add(target instanceof Enum ? ((Enum<?>) target).name() : String.valueOf(target));
            }
        }
        return names;
    }
}
