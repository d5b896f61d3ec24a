// Stand-in for Y6.r_2, an obfuscated class of a layout library (an AAR): a web view component; d its
// url, e its width and c its height (dp; 0 fills the space given).
package Y6;

public final class r_2 {
    public final String d;
    public final int e;
    public final int c;

    public r_2(String url, int width, int height) {
        this.d = url;
        this.e = width;
        this.c = height;
    }
}
