/*
 * Immutable holder of proxy settings: the constructor stores its four arguments as final public
 * fields without checking them.
 */
package rpc;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/** An HTTP CONNECT proxy: where it is, the address to reach through it, and its credentials (may be null). */
public final class ProxyConfig {
    public final SocketAddress address;
    /**
     * The target must be an InetSocketAddress, while the proxy itself may be any SocketAddress.
     */
    public final InetSocketAddress host;
    public final String username;
    public final String password;

    public ProxyConfig(SocketAddress address, InetSocketAddress host, String username, String password) {
        this.address = address;
        this.host = host;
        this.username = username;
        this.password = password;
    }
}
