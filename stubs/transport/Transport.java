// Stand-in for a class of Google's data transport library (an AAR): sends one kind of event. This
// stand-in keeps what it is sent, in order, after the transformer has turned it into bytes.
package transport;

import java.util.ArrayList;
import java.util.List;

public final class Transport {
    public final String name;
    public final encoding.Encoding encoding;
    private final transformer.EventTransformer transformer;
    private final List<byte[]> sent = new ArrayList<>();

    Transport(String name, encoding.Encoding encoding, transformer.EventTransformer transformer) {
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
    }

    public synchronized void send(Object event) {
        sent.add(transformer.apply(event));
    }

    public synchronized List<byte[]> getSent() {
        return new ArrayList<>(sent);
    }
}
