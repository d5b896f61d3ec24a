// Stand-in for j9.a_2, an obfuscated class of Google's data transport runtime (an AAR): the client
// metrics report: its time window (p), the dropped-event counts by log source (B), the global
// metrics (G) and the app's namespace (H). Builder gathers them.
package j9;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final Object p;
    public final List<Object> B;
    public final Object G;
    public final String H;

    public a_2(Object p, List<Object> B, Object G, String H) {
        this.p = p;
        this.B = B;
        this.G = G;
        this.H = H;
    }

    /** One log source's dropped events: reason to count. */
    public static final class LogSourceMetrics {
        public final String logSource;
        public final java.util.Map<c, Long> dropped;

        public LogSourceMetrics(String logSource, java.util.Map<c, Long> dropped) {
            this.logSource = logSource;
            this.dropped = dropped;
        }
    }

    public static final class Builder {
        public Object p;
        public List<Object> B = new ArrayList<>();
        public Object G;
        public String H = "";

        public a_2 build() {
            return new a_2(p, B, G, H);
        }
    }
}
