// Stand-in for transformer.EventTransformer, a renamed class of the Play Billing library (an AAR):
// turns a logged record into the bytes a transport sends; this stand-in writes the record's text.
package transformer;

import java.nio.charset.StandardCharsets;

public final class EventTransformer {
    public byte[] apply(Object event) {
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
