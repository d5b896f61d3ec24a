// Stand-in for J4.k_2, an obfuscated class of the Media3 player: the subtitle-parser choice that an
// extractor is made with. s6 is the choice that parses no subtitles while extracting.
package J4;

public final class k_2 {
    public static final k_2 s6 = new k_2(false);

    public final boolean parsesSubtitles;

    public k_2(boolean parsesSubtitles) {
        this.parsesSubtitles = parsesSubtitles;
    }
}
