// Stand-in for c5.d_2, Navigation's AnimBuilder (obfuscated name, an AAR): enter (a) and exit (b)
// animation resources, -1 for none.
package c5;

public final class d_2 {
    public int a = -1;
    public int b = -1;
}
