// Stand-in for cj.q_2, an obfuscated class of kotlin-reflect: a request for a class of a package by
// name (a), with its Java class when already known (b).
package cj;

public final class q_2 {
    public final oj.f_2 a;
    public final Vi.t_2 b;

    public q_2(oj.f_2 name, Vi.t_2 javaClass) {
        this.a = name;
        this.b = javaClass;
    }
}
