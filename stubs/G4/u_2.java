// Stand-in for G4.u_2, an obfuscated class of the Media3 player: an extractor made with a
// subtitle-parser choice and flags.
package G4;

public final class u_2 implements m4.o {
    public final J4.k_2 subtitleParsers;
    public final int flags;

    public u_2(J4.k_2 subtitleParsers, int flags) {
        this.subtitleParsers = subtitleParsers;
        this.flags = flags;
    }
}
