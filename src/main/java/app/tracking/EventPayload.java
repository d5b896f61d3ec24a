/*
 * Event data that can be compared with other payloads and turned into an ordered map.
 */
package app.tracking;

import java.util.LinkedHashMap;

public interface EventPayload {
    int compareWith(EventPayload other);

    LinkedHashMap toMap();
}
