/*
 * Starting a stream hands it the listener and the outgoing headers together.
 */
package rpc;

/** One stream of a call, started with the listener that hears it and the call's headers. */
public interface ClientStream {
    void start(StreamListener listener, Metadata headers);
}
