// Stand-in for m4.r_2, an obfuscated interface of the Media3 player: makes the extractors a
// source tries on its media.
package m4;

public interface r_2 {
    o[] createExtractors();
}
