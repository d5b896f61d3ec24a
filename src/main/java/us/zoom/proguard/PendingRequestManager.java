/*
 * Tracks in-flight request ids in one app-wide set so code can ask whether a request such as an
 * upload is still running. Null ids are ignored everywhere because concurrent sets reject null;
 * adding twice or removing an absent id changes nothing.
 */
package us.zoom.proguard;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The requests (such as file uploads) still under way, by request id. */
public class PendingRequestManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final PendingRequestManager instance = new PendingRequestManager();
    private final Set<String> requests = ConcurrentHashMap.newKeySet();

    public static PendingRequestManager getInstance() {
        return instance;
    }

    public void add(String reqId) {
        if (reqId != null) {
            requests.add(reqId);
        }
    }

    public void remove(String reqId) {
        if (reqId != null) {
            requests.remove(reqId);
        }
    }

    public boolean contains(String reqId) {
        return reqId != null && requests.contains(reqId);
    }
}
