// Stand-in for a4.I_2, the obfuscated name of ExoPlayer RTSP's UDP RTP data channel: a UDP socket
// (p, opened by p.c(spec)) and the paired RTCP channel (B).
package a4;

import android.net.Uri;
import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

public final class I_2 implements e_2, Closeable {
    /** The UDP source this channel reads from. */
    public final Udp p = new Udp();
    /** The RTCP channel paired with this one, if any. */
    public I_2 B;

    @Override
    public int getLocalPort() {
        return p.socket == null ? -1 : p.socket.getLocalPort();
    }

    @Override
    public void close() {
        // Closes only this channel's socket; ExoPlayer's UDP channel also closes its paired RTCP
        // channel (B) when one is set.
        p.close();
    }

    /** The UDP data source: binds a socket to the port the spec's URI names. */
    public static final class Udp implements Closeable {
        DatagramSocket socket;

        public long c(Uri spec) throws IOException {
            try {
                socket = new DatagramSocket(new InetSocketAddress(spec.getPort() < 0 ? 0 : spec.getPort()));
            } catch (SocketException e) {
                throw new L3.E_2(e);
            }
            return -1;
        }

        @Override
        public void close() {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }
}
