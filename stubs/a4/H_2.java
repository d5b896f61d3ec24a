// Stand-in for a4.H_2, the obfuscated name of ExoPlayer RTSP's factory for RTP over the RTSP
// connection (interleaved): its channels are not bound to a UDP port.
package a4;

public final class H_2 implements d_2 {
    @Override
    public e_2 createAndOpenDataChannel(int trackId) {
        return () -> -1;
    }

    @Override
    public d_2 createFallbackDataChannelFactory() {
        return null;
    }
}
