// Stand-in for Ch.a_2, an obfuscated class of a layout library (an AAR): a layout that can't be read.
package Ch;

public class a_2 extends RuntimeException {
    public a_2(String message, int unused) {
        super(message);
    }
}
