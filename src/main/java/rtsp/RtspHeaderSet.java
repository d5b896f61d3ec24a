/*
 * Holds an RTSP message's headers as a read-only map from each name to its ordered values, built
 * once from a builder's HeaderMap. Lookups normalize the name first, and RtspRequest writes the
 * headers out by walking namesAndValues.
 */
package rtsp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.adapter.HeaderMap;
import app.pex.ParamNames;
import app.ui3.TaggedWrapper;
import frozen.FrozenList;
import frozen.FrozenMap;

/** The headers of one RTSP message, by name in one spelling, each with its values in order. */
public final class RtspHeaderSet {
    public final Values namesAndValues;

    /** The headers the builder (app.ui3.TaggedWrapper of kind 17) collected. */
    public RtspHeaderSet(TaggedWrapper builder) {
        HeaderMap map = (HeaderMap) builder.getTarget();
        // LinkedHashMap keeps the names in the order names() returns them.
        Map<String, List<String>> frozen = new LinkedHashMap<>();
        for (String name : map.names()) {
            frozen.put(name, FrozenList.copyOf(map.values(name)));
        }
        namesAndValues = new Values(new FrozenMap<>(frozen));
    }

    /** The known spelling of a header name, whatever its letter case; unknown names stay as given. */
    public static String normalizeName(String name) {
        return ParamNames.normalize(name);
    }

    /** The last value of the header, or null when the message has none. */
    public String value(String name) {
        // Stored names are kept as the builder gave them, so a lookup matches only when they
        // already have normalizeName's spelling.
        List<String> values = namesAndValues.get(normalizeName(name));
        // With several values the last wins; e.g. ["a", "b"] gives "b".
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
            // Absent names give the empty list, never null, so value() and RtspRequest.toLines can
            // use the result without a check.
            return values == null ? Collections.emptyList() : values;
        }
    }

}
