/*
 * An immutable holder tying one helper to its host, set once at construction.
 */
package channel;

import app.adapter.Host;

/** One load-balancing helper of a channel; only the host's current one may change its picker. */
public final class ChannelHolder {
    public final Host host;

    public ChannelHolder(Host host) {
        this.host = host;
    }
}
