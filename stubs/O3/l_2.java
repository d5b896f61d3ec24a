// Stand-in for O3.l_2, an obfuscated class of the Media3 player: a playback error with its type,
// cause and error code.
package O3;

public class l_2 extends Exception {
    public final int type;
    public final int errorCode;

    public l_2(int type, Throwable cause, int errorCode) {
        super("playback error " + errorCode, cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
