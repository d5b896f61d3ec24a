/*
 * Holds one connection's settings, fixed at construction, and the outcome fields that lock guards.
 * abort is the one place that records how the transport ended: fail and onException record the
 * error and abort with INTERNAL_ERROR, shutdown aborts with NO_ERROR, and only the first abort
 * counts. createProxySocket opens the tunnel through a proxy, and startPendingStreams admits
 * queued streams up to maxConcurrentStreams.
 */
package transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import attributes.Attributes;
import framing.ErrorCode;
import okhttp3.ConnectionSpec;
import rpc.ProxyConfig;
import rpc.Status;
import rpc.StatusException;

/**
 * One connection of a channel to its target: how the socket is made (directly or through an HTTP
 * CONNECT proxy, with TLS when an SSL factory is given), what it learnt about the connection, and
 * how it ended. Once ended, the first status given is kept.
 */
public final class ClientTransport {
    /**
     * Guards the outcome fields, the stream counter and the queue of pending streams. abort and
     * fail take it, and startPendingStreams expects its caller to hold it already.
     */
    public final Object lock = new Object();
    public final InetSocketAddress address;
    /** The target's authority ("host" or "host:port"), used as the TLS host. */
    public final String host;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final ConnectionSpec connectionSpec;
    public final ProxyConfig proxy;
    /** Told about the connection's life; must be set before connecting. */
    public final Object listener;
    public Attributes attributes;
    public TransportError transportError;
    /**
     * Null until the first abort and set together with shutdownCode, so both describe the first
     * abort only.
     */
    public Status shutdownStatus;
    public ErrorCode shutdownCode;
    /**
     * Each fail call writes this field, so a later failure replaces an earlier one even though the
     * status does not change.
     */
    public Throwable failure;

    public ClientTransport(InetSocketAddress address, String host, SocketFactory socketFactory, SSLSocketFactory sslSocketFactory,
            ConnectionSpec connectionSpec, ProxyConfig proxy, Object listener, Attributes attributes) {
        this.address = address;
        this.host = host;
        this.socketFactory = socketFactory;
        this.sslSocketFactory = sslSocketFactory;
        this.connectionSpec = connectionSpec;
        this.proxy = proxy;
        this.listener = listener;
        this.attributes = attributes;
    }

    /** The port of the authority, or the address's port when the authority names none. */
    public int getPort() {
        // A port of -1 from the parsed authority means none was named. For example "host:8443"
        // gives 8443, while a bare "host" falls back to address.getPort().
        int port = channel.UriUtils.parse(host).getPort();
        return port != -1 ? port : address.getPort();
    }

    /** Ends the transport with the status; a later call keeps the first status. */
    public void abort(int lastStreamId, ErrorCode errorCode, Status status) {
        synchronized (lock) {
            if (shutdownStatus == null) {
                shutdownStatus = status;
                shutdownCode = errorCode;
            }
        }
    }

    /** Ends the transport because connecting failed. */
    public void fail(Throwable error) {
        // The error is written under lock before abort runs, so a thread that sees the status set
        // by this call also sees the error.
        synchronized (lock) {
            failure = error;
        }
        abort(0, ErrorCode.INTERNAL_ERROR, Status.UNAVAILABLE.withDescription(String.valueOf(error)));
    }

    /**
     * Connects to the proxy and asks it, with HTTP CONNECT, for a tunnel to the target; the proxy's
     * answer must be a 2xx status. Credentials, when given, go as basic proxy authorization.
     */
    public static Socket createProxySocket(ClientTransport transport, String username, InetSocketAddress proxyAddress,
            String password, InetSocketAddress targetAddress) throws StatusException {
        Socket socket = null;
        try {
            // A resolved proxy address is connected by its InetAddress, and an unresolved one
            // passes its host name so the socket factory resolves it.
            socket = proxyAddress.getAddress() != null
                    ? transport.socketFactory.createSocket(proxyAddress.getAddress(), proxyAddress.getPort())
                    : transport.socketFactory.createSocket(proxyAddress.getHostName(), proxyAddress.getPort());
            socket.setTcpNoDelay(true);
            // getHostString keeps an unresolved name as it is, without a reverse lookup. For
            // example, target host h with port 443 gives "h:443" for both the request line and the
            // Host header.
            String authority = targetAddress.getHostString() + ":" + targetAddress.getPort();
            StringBuilder request = new StringBuilder()
                    .append("CONNECT ").append(authority).append(" HTTP/1.1\r\n")
                    .append("Host: ").append(authority).append("\r\n");
            if (username != null && password != null) {
                String credentials = Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
                request.append("Proxy-Authorization: Basic ").append(credentials).append("\r\n");
            }
            // This blank line ends the request headers, and without it the proxy keeps waiting for
            // more.
            request.append("\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String statusLine = reader.readLine();
            // A limit of 3 keeps the reason phrase in one piece, so "HTTP/1.1 200 Connection
            // established" gives "200" in parts[1]. A null line, when the proxy closed at once,
            // gives no parts.
            String[] parts = statusLine == null ? new String[0] : statusLine.split(" ", 3);
            // Fewer than two parts give -1, which fails the 2xx check below. A code that is not a
            // number throws NumberFormatException, which is caught below as a failure to connect.
            int code = parts.length >= 2 ? Integer.parseInt(parts[1]) : -1;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers of the proxy's answer are read and dropped
            }
            // Any code outside 200–299 closes the socket and fails, and the message carries the
            // whole status line, or null when no line came.
            if (code < 200 || code >= 300) {
                socket.close();
                throw new StatusException(Status.UNAVAILABLE.withDescription(
                        "Response returned from proxy was not successful (expected 2xx, got " + statusLine + ")"));
            }
            return socket;
        } catch (IOException | NumberFormatException e) {
            // The socket is still null when createSocket itself threw, so there is nothing to
            // close.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // the socket is dropped either way
                }
            }
            throw new StatusException(Status.UNAVAILABLE.withDescription("Failed trying to connect with proxy: " + e));
        }
    }

    /** Where the transport's reader runs. */
    public java.util.concurrent.Executor executor;
    /** Reads the frames that arrive on the connection. */
    public Runnable readerTask;
    /** How many streams may be open at once; guarded by lock. */
    public int maxConcurrentStreams;
    public int activeStreams;
    /** Streams waiting for the limit to let them start; guarded by lock. */
    public final java.util.ArrayDeque<Runnable> pendingStreams = new java.util.ArrayDeque<>();

    /** Starts waiting streams while the limit allows; the caller holds lock. */
    public void startPendingStreams() {
        // Stops when the limit is reached or the queue is empty. With a limit of 2, one stream
        // active and three waiting, it starts one stream and leaves two queued.
        while (!pendingStreams.isEmpty() && activeStreams < maxConcurrentStreams) {
            activeStreams++;
            // poll takes the head of the queue, so streams start in the order they were queued.
            pendingStreams.poll().run();
        }
    }

    /** The connection failed while reading or writing. */
    public void onException(Throwable error) {
        fail(error);
    }

    /** Ends the transport with status. */
    public void shutdown(Status status) {
        // A normal end with code NO_ERROR, and like any abort it changes nothing after the first.
        abort(0, ErrorCode.NO_ERROR, status);
    }
}
