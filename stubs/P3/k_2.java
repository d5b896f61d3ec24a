// Stand-in for P3.k_2, an obfuscated class of Media3 (an AAR): z tells the empty log session id.
package P3;

import android.media.metrics.LogSessionId;

public final class k_2 {
    private k_2() {
    }

    public static boolean z(LogSessionId id) {
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
