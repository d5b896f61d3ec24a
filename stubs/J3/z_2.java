// Stand-in for J3.z_2, an obfuscated class of the Media3 player: a parsable byte buffer (data read
// from position).
package J3;

public final class z_2 {
    public final byte[] data;
    public int position;

    public z_2(byte[] data) {
        this.data = data;
    }
}
