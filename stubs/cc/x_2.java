// Stand-in for cc.x_2, an obfuscated class of a bundled library: an item with its id in d.
package cc;

public class x_2 {
    public final String d;

    public x_2(String id) {
        this.d = id;
    }
}
