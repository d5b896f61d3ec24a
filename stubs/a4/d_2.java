// Stand-in for a4.d_2, the obfuscated name of ExoPlayer RTSP's RtpDataChannel.Factory: opens a data
// channel for a track, and names the factory to fall back to.
package a4;

import java.io.IOException;

public interface d_2 {
    e_2 createAndOpenDataChannel(int trackId) throws IOException;

    d_2 createFallbackDataChannelFactory();
}
