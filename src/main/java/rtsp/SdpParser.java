/*
 * Parses SDP text line by line into session-level fields and attributes plus a list of media
 * sections, each with its own attributes. An m= line opens a new Media, and every a= line after it
 * belongs to that media until the next m= line.
 */
package rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.MalformedDataException;

/** Reads a session description (SDP): its session attributes and its media with theirs. */
public final class SdpParser {
    private SdpParser() {}

    public static SessionDescription parse(String text) throws MalformedDataException {
        SessionDescription description = new SessionDescription();
        Media media = null;
        // Both \n and \r\n line endings are accepted, and blank lines are skipped.
        for (String line : text.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            // Every other line must be one type letter then '='; e.g. "v0" or "x" fails the whole
            // parse.
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw MalformedDataException.malformed("Malformed SDP line: " + line, null);
            }
            char type = line.charAt(0);
            String value = line.substring(2);
            if (type == 'm') {
                media = new Media(value);
                description.media.add(media);
            } else if (type == 'a') {
                // E.g. "a=rtpmap:96 H264/90000" gives key rtpmap and value "96 H264/90000", and
                // "a=recvonly" gives key recvonly with an empty value; a repeated key keeps its
                // last value.
                int colon = value.indexOf(':');
                String key = colon < 0 ? value : value.substring(0, colon);
                String attribute = colon < 0 ? "" : value.substring(colon + 1);
                (media == null ? description.attributes : media.attributes).put(key, attribute);
            } else if (media == null) {
                // Lines other than a= that come after the first m= line, such as a media's c= or
                // b=, are not stored.
                description.fields.put(String.valueOf(type), value);
            }
        }
        return description;
    }

    /** A parsed session description. */
    public static final class SessionDescription {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> attributes = new LinkedHashMap<>();
        public final List<Media> media = new ArrayList<>();
    }

    /** One media description ("m=" line) with its attributes; control names its track's uri. */
    public static final class Media {
        public final String description;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        Media(String description) {
            this.description = description;
        }
    }
}
