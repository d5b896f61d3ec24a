package builders;

import java.util.ArrayList;
import java.util.List;

import rtsp.RtspHeaderSet;

/**
 * Collects the header lines of an RTSP message as names and values, in order; a header set is
 * made from it (rtsp.RtspHeaderSet).
 */
public final class LineBuilder {
    public final List<String> names;
    public final List<String> values;

    public LineBuilder(int expectedSize) {
        names = new ArrayList<>(expectedSize);
        values = new ArrayList<>(expectedSize);
    }

    /** The headers every request and reply carries: CSeq, User-Agent and, when known, Session. */
    public LineBuilder(String userAgent, String sessionId, int cSeq) {
        this(4);
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public LineBuilder add(String name, String value) {
        names.add(RtspHeaderSet.normalizeName(name.trim()));
        values.add(value.trim());
        return this;
    }

    /** Adds each "Name: value" line; a line without a colon is malformed. */
    public LineBuilder addLines(List<String> lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                throw new IllegalArgumentException("Malformed header line: " + line);
            }
            add(line.substring(0, colon), line.substring(colon + 1));
        }
        return this;
    }
}
