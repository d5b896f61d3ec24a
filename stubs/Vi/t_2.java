// Stand-in for Vi.t_2, an obfuscated class of kotlin-reflect: a Java class seen through reflection;
// c gives its dotted name (null for a local or anonymous class).
package Vi;

public final class t_2 {
    public final Class<?> type;

    public t_2(Class<?> type) {
        this.type = type;
    }

    public oj.c_2 c() {
        String name = type.getCanonicalName();
        return name == null ? null : new oj.c_2(name);
    }
}
