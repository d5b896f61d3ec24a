// Stand-in for pb.a_2, an obfuscated class of kotlin-reflect: the context Java classes are resolved
// in; B holds its components (a bj.a_2).
package pb;

public final class a_2 {
    public final Object B;

    public a_2(Object components) {
        this.B = components;
    }
}
