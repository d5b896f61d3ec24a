/*
 * Copies the agreed protocol and cipher suite once, at construction. toString joins them with a
 * space, as in "TLSv1.3 TLS_AES_128_GCM_SHA256".
 */
package rpc;

import javax.net.ssl.SSLSession;

/** What a TLS session agreed on: protocol and cipher suite, read when the connection is made. */
public final class SessionHolder {
    public final String protocol;
    public final String cipherSuite;

    public SessionHolder(SSLSession session) {
        this.protocol = session.getProtocol();
        this.cipherSuite = session.getCipherSuite();
    }

    @Override
    public String toString() {
        return protocol + " " + cipherSuite;
    }
}
