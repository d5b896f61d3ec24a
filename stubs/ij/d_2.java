// Stand-in for ij.d_2, an obfuscated class of kotlin-reflect: reads the arguments of a Kotlin header
// annotation into its visitor; kind 0 the Metadata annotation (k, mv, d1, d2, xs, xi), 1 an old one,
// whose kind is already known.
package ij;

public final class d_2 implements hj.l_2 {
    private final f_2 visitor;
    private final int kind;

    public d_2(f_2 visitor, int kind) {
        this.visitor = visitor;
        this.kind = kind;
    }

    @Override
    public void a(String name, Object value) {
        if (kind != 0) {
            return;
        }
        switch (name) {
            case "k":
                visitor.K = a_2.of((Integer) value);
                break;
            case "mv":
                visitor.p = (int[]) value;
                break;
            case "d1":
                visitor.H = (String[]) value;
                break;
            case "d2":
                visitor.I = (String[]) value;
                break;
            case "xs":
                visitor.B = ((String) value).isEmpty() ? null : (String) value;
                break;
            case "xi":
                visitor.G = (Integer) value;
                break;
            default:
                break;
        }
    }

    @Override
    public void b() {
    }
}
