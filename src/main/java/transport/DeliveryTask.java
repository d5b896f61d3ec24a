/*
 * Pairs one untyped message with an InboundHandler, which carries the stream it goes to.
 */
package transport;

/** Hands one message to the stream of its owner. */
public final class DeliveryTask {
    public final InboundHandler owner;
    public final Object message;

    public DeliveryTask(InboundHandler owner, Object message) {
        this.owner = owner;
        this.message = message;
    }
}
