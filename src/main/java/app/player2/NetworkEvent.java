package app.player2;

/**
 * Immutable event carrying whether the network is connected, with equality, hash and text all
 * built from that one flag.
 */
public final class NetworkEvent implements PlayerEvent {
    public final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null argument fails instanceof and returns false; another NetworkEvent is equal
            // only when its flag matches.
            if (!(obj instanceof NetworkEvent) || this.connected != ((NetworkEvent) obj).connected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.connected);
    }

    @Override
    public final String toString() {
        return "NetworkEvent(connected=" + this.connected + ")";
    }
}
