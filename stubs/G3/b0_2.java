// Stand-in for G3.b0_2, an obfuscated class of the Media3 player: an error of playback, with its
// error code.
package G3;

public class b0_2 extends Exception {
    public final int errorCode;

    public b0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
