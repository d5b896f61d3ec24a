// Stand-in for a class of Google's data transport library (an AAR): makes the transports of one
// destination.
package transport;

public final class TransportFactory {
    public final destination.CctDestination destination;

    TransportFactory(destination.CctDestination destination) {
        this.destination = destination;
    }

    public Transport getTransport(String name, encoding.Encoding encoding, transformer.EventTransformer transformer) {
        return new Transport(name, encoding, transformer);
    }
}
