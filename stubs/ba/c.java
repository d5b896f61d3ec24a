// Stand-in for ba.c, an obfuscated interface of a bundled image-crop library: the fading edge for a
// scroll position (g) and whether a fitted image is wider than high (o).
package ba;

public interface c {
    A4.h g(float min, float max, float position);

    boolean o(G2.a_2 result);
}
