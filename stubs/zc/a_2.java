// Stand-in for zc.a_2, an obfuscated class of Airship's JSON support: a JSON value that is missing,
// of the wrong type, or text that does not parse.
package zc;

public class a_2 extends Exception {
    public a_2(String message, int unused) {
        super(message);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }

    public a_2(String message) {
        super(message);
    }
}
