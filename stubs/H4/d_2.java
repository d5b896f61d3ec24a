// Stand-in for H4.d_2, an obfuscated class of the Media3 player: an extractor with default
// settings.
package H4;

public final class d_2 implements m4.o {
    public d_2() {
    }
}
