// Stand-in for g3.a_2, an obfuscated class of kotlin-reflect: kind 9 reads the serialized IR
// annotation's b argument into the visitor's L.
package g3;

public final class a_2 implements hj.l_2 {
    private final ij.f_2 visitor;
    private final int kind;

    public a_2(ij.f_2 visitor, int kind) {
        this.visitor = visitor;
        this.kind = kind;
    }

    @Override
    public void a(String name, Object value) {
        if (kind == 9 && "b".equals(name)) {
            visitor.L = (String[]) value;
        }
    }

    @Override
    public void b() {
    }
}
