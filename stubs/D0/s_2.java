// Stand-in for D0.s_2, an obfuscated Compose Foundation class: a mutator mutex, b its lock.
package D0;

public final class s_2 {
    public final r_2 b = new r_2();
}
