// Stand-in for cj.n_2, an obfuscated class of kotlin-reflect: the members scope of a Java class. n is
// the class, o its Java class; r, s and t give the names of its nested classes, of generated nested
// classes, and its enum entries by name; v and w give the functions of a name from its supertypes
// and its own.
package cj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class n_2 {
    public final Object n;
    public final Object o;
    public final Function0<Set<oj.f_2>> r;
    public final Function0<Set<oj.f_2>> s;
    public final Function0<Map<oj.f_2, Object>> t;
    public final Map<oj.f_2, List<Object>> declared = new LinkedHashMap<>();
    public final Map<oj.f_2, List<Object>> inherited = new LinkedHashMap<>();

    public n_2(Object owner, Object javaClass, Function0<Set<oj.f_2>> nested, Function0<Set<oj.f_2>> generated,
            Function0<Map<oj.f_2, Object>> enumEntries) {
        this.n = owner;
        this.o = javaClass;
        this.r = nested;
        this.s = generated;
        this.t = enumEntries;
    }

    public static Collection<Object> v(n_2 scope, oj.f_2 name) {
        return new ArrayList<>(scope.inherited.getOrDefault(name, new ArrayList<>()));
    }

    public static Collection<Object> w(n_2 scope, oj.f_2 name) {
        return new ArrayList<>(scope.declared.getOrDefault(name, new ArrayList<>()));
    }
}
