// Stand-in for U.n0_2, an obfuscated class of CameraX's internals: one image of a camera stream,
// with its size and timestamp.
package U;

public class n0_2 {
    public final int width;
    public final int height;
    public final long timestamp;

    public n0_2(int width, int height, long timestamp) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }
}
