// Stand-in for G3.y0_2, an obfuscated class of the Media3 player: an error while processing video
// frames.
package G3;

public class y0_2 extends Exception {
    public y0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
