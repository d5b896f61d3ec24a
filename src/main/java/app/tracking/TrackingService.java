/*
 * Builds payloads from maps, flushes through a suspending call, and exposes its current state.
 */
package app.tracking;

import java.util.Map;

import suspending.ContinuationImpl;

public interface TrackingService {
    Object flush(ContinuationImpl continuationImpl);

    EventPayload createPayload(Map map);

    Screenshot currentState();
}
