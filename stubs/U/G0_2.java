// Stand-in for U.G0_2, an obfuscated class of CameraX (an AAR): a capture session's builder; b is
// its repeating capture's builder, with J the capture's tags and the capture callbacks (j adds one,
// k removes one).
package U;

import java.util.ArrayList;
import java.util.List;

public final class G0_2 {
    public final Capture b = new Capture();

    public static final class Capture {
        public Object J = new u0_2();
        public final List<media.video.capture.M_2> callbacks = new ArrayList<>();

        public void j(media.video.capture.M_2 callback) {
            // Adds a duplicate too; CameraX's CaptureConfig.Builder skips a callback already
            // listed.
            callbacks.add(callback);
        }

        public void k(media.video.capture.M_2 callback) {
            callbacks.remove(callback);
        }
    }
}
