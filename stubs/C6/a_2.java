// Stand-in for C6.a_2, an obfuscated exception of a library (not published under this name): a
// state check that failed.
package C6;

public class a_2 extends IllegalStateException {
    public a_2(String message) {
        super(message);
    }
}
