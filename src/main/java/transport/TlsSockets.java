/*
 * upgrade works on a socket that is already connected. It wraps the socket, narrows the TLS
 * versions and cipher suites to those that both the ConnectionSpec and the socket allow, then
 * completes the handshake before returning. intersect keeps the spec's order of preference.
 */
package transport;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

/** Layers TLS over a connected socket. */
public final class TlsSockets {
    /**
     * Holds only static helpers and cannot be instantiated.
     */
    private TlsSockets() {
    }

    /**
     * Wraps the socket in TLS for the host, enables the spec's TLS versions and cipher suites that
     * the socket supports (all supported ones when the spec names none) and completes the handshake.
     */
    public static SSLSocket upgrade(SSLSocketFactory factory, Socket socket, String host, int port, ConnectionSpec spec) throws IOException {
        // With autoClose set to true, closing the TLS socket also closes the plain socket under
        // it.
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, true);
        // A null spec leaves the defaults the factory gave the socket.
        if (spec != null) {
            List<TlsVersion> versions = spec.tlsVersions();
            if (versions != null) {
                List<String> names = new ArrayList<>();
                for (TlsVersion version : versions) {
                    names.add(version.javaName());
                }
                String[] enabled = intersect(names, sslSocket.getSupportedProtocols());
                // Having no TLS version in common is fatal, unlike having no cipher suite in
                // common. A spec that asks only for TLSv1.3, on a socket that supports only
                // TLSv1.2, throws here.
                if (enabled.length == 0) {
                    throw new IOException("No TLS version of " + names + " is supported");
                }
                sslSocket.setEnabledProtocols(enabled);
            }
            List<CipherSuite> suites = spec.cipherSuites();
            if (suites != null) {
                List<String> names = new ArrayList<>();
                for (CipherSuite suite : suites) {
                    names.add(suite.javaName());
                }
                String[] enabled = intersect(names, sslSocket.getSupportedCipherSuites());
                // When no suite is shared, the socket keeps its default suites instead of failing.
                if (enabled.length > 0) {
                    sslSocket.setEnabledCipherSuites(enabled);
                }
            }
        }
        // Doing the handshake here makes certificate and negotiation errors come out of upgrade
        // rather than on the first write.
        sslSocket.startHandshake();
        return sslSocket;
    }

    private static String[] intersect(List<String> wanted, String[] supported) {
        List<String> supportedList = Arrays.asList(supported);
        List<String> result = new ArrayList<>();
        for (String name : wanted) {
            // The result follows the order of wanted: wanted [A, B] with supported [B, C, A] gives
            // [A, B].
            if (supportedList.contains(name)) {
                result.add(name);
            }
        }
        return result.toArray(new String[0]);
    }
}
