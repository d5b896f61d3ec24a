// Stand-in for R1.y0_2, an obfuscated Compose UI class (an AAR): one inset type and its two rulers,
// c for its current and d for its hidden-state sides.
package R1;

public final class y0_2 {
    public final Object c;
    public final Object d;

    public y0_2(Object current, Object hidden) {
        this.c = current;
        this.d = hidden;
    }
}
