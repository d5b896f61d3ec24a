// Stand-in for J4.h, an obfuscated class of the Media3 subtitle extractor: one encoded sample (b)
// and its time (a).
package J4;

public final class h {
    public final long a;
    public final byte[] b;

    public h(long timeUs, byte[] data) {
        this.a = timeUs;
        this.b = data;
    }
}
