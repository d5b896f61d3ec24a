// Stand-in for jj.t_2, an obfuscated class of kotlin-reflect's metadata: the stored data of one
// enum entry (the index of its name in the string table).
package jj;

public final class t_2 {
    public final int name;

    public t_2(int name) {
        this.name = name;
    }
}
