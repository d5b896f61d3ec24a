// Stand-in for an obfuscated class of Airship's JSON support (not published under this name): the
// exception thrown when text is not JSON.
package zc;

public class a_2 extends Exception {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
