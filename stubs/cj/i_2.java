// Stand-in for cj.i_2, an obfuscated class of kotlin-reflect: the lazily resolved descriptor of a
// Java class (its context, the declaration it is in, the class, and the outer one).
package cj;

public final class i_2 implements Pi.f_2 {
    public final Object context;
    public final Object container;
    public final Object javaClass;
    public final Object outer;

    public i_2(Object context, Object container, Object javaClass, Object outer) {
        this.context = context;
        this.container = container;
        this.javaClass = javaClass;
        this.outer = outer;
    }
}
