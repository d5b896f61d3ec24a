/*
 * Holds only the endpoint, whose executor is where its shutdown runs.
 */
package transport;

/** Shuts an endpoint down on its own executor. */
public final class EndpointShutdownTask {
    public final ChannelEndpoint endpoint;

    public EndpointShutdownTask(ChannelEndpoint endpoint) {
        this.endpoint = endpoint;
    }
}
