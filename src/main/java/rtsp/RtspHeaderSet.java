package rtsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import builders.LineBuilder;
import frozen.FrozenList;
import frozen.FrozenMap;

/** The headers of one RTSP message, by name in one spelling, each with its values in order. */
public final class RtspHeaderSet {
    private static final String[] KNOWN_NAMES = {
        "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
        "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
        "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
        "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
        "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"
    };

    public final Values namesAndValues;

    public RtspHeaderSet(LineBuilder builder) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (int i = 0; i < builder.names.size(); i++) {
            String name = normalizeName(builder.names.get(i));
            List<String> values = map.get(name);
            if (values == null) {
                values = new ArrayList<>();
                map.put(name, values);
            }
            values.add(builder.values.get(i));
        }
        Map<String, List<String>> frozen = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            frozen.put(entry.getKey(), FrozenList.copyOf(entry.getValue()));
        }
        namesAndValues = new Values(new FrozenMap<>(frozen));
    }

    /** The known spelling of a header name, whatever its letter case; unknown names stay as given. */
    public static String normalizeName(String name) {
        for (String known : KNOWN_NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    /** The last value of the header, or null when the message has none. */
    public String value(String name) {
        List<String> values = namesAndValues.get(normalizeName(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** The headers by name. */
    public static final class Values {
        public final FrozenMap<String, List<String>> map;

        Values(FrozenMap<String, List<String>> map) {
            this.map = map;
        }

        /** The values of the header, empty when there are none. */
        public List<String> get(String name) {
            List<String> values = map.get(name);
            return values == null ? Collections.emptyList() : values;
        }
    }

}
