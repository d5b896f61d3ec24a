// Stand-in for Si.s_2, an obfuscated class of kotlin-reflect: the class descriptor of one enum entry
// (w makes it from its storage, owner, name, the owner's entry values, annotations and source).
package Si;

public final class s_2 implements o {
    public final Object storageManager;
    public final Object owner;
    public final oj.f_2 name;
    public final Ej.i_2 values;
    public final Object annotations;
    public final Object source;

    private s_2(Object storageManager, Object owner, oj.f_2 name, Ej.i_2 values, Object annotations, Object source) {
        this.storageManager = storageManager;
        this.owner = owner;
        this.name = name;
        this.values = values;
        this.annotations = annotations;
        this.source = source;
    }

    public static s_2 w(Object storageManager, Object owner, oj.f_2 name, Ej.i_2 values, Object annotations, Object source) {
        return new s_2(storageManager, owner, name, values, annotations, source);
    }

    @Override
    public oj.f_2 getName() {
        return name;
    }
}
