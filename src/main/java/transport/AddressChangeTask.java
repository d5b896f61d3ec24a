/*
 * Holds the endpoint only as an untyped Object, so users must cast it before use.
 */
package transport;

/** Closes the transport of an endpoint (a ChannelEndpoint) whose address changed. */
public final class AddressChangeTask {
    public final Object subchannel;

    public AddressChangeTask(Object subchannel) {
        this.subchannel = subchannel;
    }
}
