// Stand-in for Bj.j_2, an obfuscated class of kotlin-reflect: deserialization components; a is the
// storage manager.
package Bj;

public final class j_2 {
    public final Object a;

    public j_2(Object storageManager) {
        this.a = storageManager;
    }
}
