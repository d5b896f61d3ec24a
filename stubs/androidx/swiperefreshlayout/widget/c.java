// Stand-in for androidx.swiperefreshlayout.widget.c, the obfuscated ring of the library's circular
// progress drawable: its trim and rotation now (e, f, g) and at the cycle's start (k, l, m), its
// colours (i) with the one in use (j), and whether the arrow shows (n).
package androidx.swiperefreshlayout.widget;

public class c {
    public float e;
    public float f;
    public float g;
    public int[] i = new int[] {0xFF000000};
    public int j;
    public float k;
    public float l;
    public float m;
    public boolean n;

    /** The colour at the index is the one drawn. */
    public void a(int index) {
        j = index;
    }
}
