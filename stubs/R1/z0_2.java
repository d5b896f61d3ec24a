// Stand-in for R1.z0_2, an obfuscated Compose UI class (an AAR): the values of one inset type: h the
// current and i the hidden-state insets; while b (a state holding a Boolean) says it animates, f and
// g are the source and target rulers with j and k their insets.
package R1;

public final class z0_2 {
    public final h1.a0_2 b;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;

    public z0_2(h1.a0_2 animating, Object sourceRuler, Object targetRuler, Object current, Object hidden,
            Object source, Object target) {
        this.b = animating;
        this.f = sourceRuler;
        this.g = targetRuler;
        this.h = current;
        this.i = hidden;
        this.j = source;
        this.k = target;
    }
}
