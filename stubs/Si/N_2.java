// Stand-in for Si.N_2, an obfuscated class of kotlin-reflect: a declaration made by the reflection
// itself (such as an enum's values()), known by its name.
package Si;

public class N_2 implements o {
    private final oj.f_2 name;

    public N_2(oj.f_2 name) {
        this.name = name;
    }

    @Override
    public oj.f_2 getName() {
        return name;
    }
}
