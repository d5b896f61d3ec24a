// Stand-in for U.m0_2, an obfuscated interface of CameraX's internals: told of an image (d) that
// came from an image reader.
package U;

public interface m0_2 {
    void d(n0_2 image);
}
