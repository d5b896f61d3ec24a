// Stand-in for c5.A_2, Navigation's NavOptionsBuilder (obfuscated name, an AAR): a holds the options
// (b enter, c exit animation), d the route popped up to, e whether that route is popped too.
package c5;

public final class A_2 {
    public final Options a = new Options();
    public String d;
    public boolean e;

    public static final class Options {
        public int b = -1;
        public int c = -1;
    }
}
