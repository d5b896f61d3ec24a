/*
 * Both fields are untyped Objects that users must cast, and DeliveryTask reaches its stream
 * through this holder.
 */
package transport;

/** The receiving side of a stream: its deframer (an rpc.MessageDeframer) and the stream it feeds. */
public final class InboundHandler {
    public final Object deframer;
    public final Object stream;

    public InboundHandler(Object deframer, Object stream) {
        this.deframer = deframer;
        this.stream = stream;
    }
}
