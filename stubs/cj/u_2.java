// Stand-in for cj.u_2, an obfuscated class of kotlin-reflect: the scope of a Java package; b is the
// context it resolves in, o its package fragment (J its name).
package cj;

public final class u_2 {
    public final pb.a_2 b;
    public final Fragment o;

    public u_2(pb.a_2 context, oj.c_2 packageName) {
        this.b = context;
        this.o = new Fragment(packageName);
    }

    public static final class Fragment {
        public final oj.c_2 J;

        public Fragment(oj.c_2 name) {
            this.J = name;
        }
    }
}
