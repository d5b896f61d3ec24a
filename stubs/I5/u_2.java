// Stand-in for I5.u_2, the obfuscated name of ExoPlayer RTSP's RtpUtils: N(port) is the data spec
// of incoming RTP on a local port.
package I5;

import android.net.Uri;

public final class u_2 {
    private u_2() {
    }

    public static Uri N(int port) {
        return Uri.parse("rtp://0.0.0.0:" + port);
    }

    /** Whether text is null or empty (another class's member under the same shrunk name). */
    public static boolean R(String text) {
        return text == null || text.isEmpty();
    }
}
