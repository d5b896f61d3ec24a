// Stand-in for m4.o, an obfuscated interface of the Media3 player: a media container extractor.
// No member is called on it.
package m4;

public interface o {
}
