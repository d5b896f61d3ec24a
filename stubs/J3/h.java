// Stand-in for J3.h, an obfuscated interface of the Media3 player: takes the caption data (g) found
// in a frame at a time.
package J3;

public interface h<T> {
    void g(long timeUs, z_2 buffer);
}
