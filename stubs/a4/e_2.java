// Stand-in for a4.e_2, the obfuscated name of ExoPlayer RTSP's RtpDataChannel: one open RTP or RTCP
// channel, on a local port.
package a4;

public interface e_2 {
    int getLocalPort();
}
