/*
 * Holds one outgoing RTSP request and renders it as text lines ready to send. RtspText turns the
 * method number into its name, and each header value becomes its own line.
 */
package rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A request sent to the server: its method (numbered as in RtspText), uri, headers and body. */
public final class RtspRequest {
    public final Uri uri;
    public final int method;
    public final RtspHeaderSet headers;
    public final String body;

    public RtspRequest(Uri uri, int method, RtspHeaderSet headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /** The request as the lines sent: request line, headers, an empty line and the body. */
    public List<String> toLines() {
        List<String> lines = new ArrayList<>();
        lines.add(RtspText.methodName(method) + " " + uri + " RTSP/1.0");
        for (java.util.Iterator<String> names = headers.namesAndValues.map.getKeys().unmodifiableIterator(); names.hasNext(); ) {
            String name = names.next();
            // A header with two values is written as two lines with the same name.
            for (String value : headers.namesAndValues.get(name)) {
                lines.add(name + ": " + value);
            }
        }
        // The empty line ends the headers; the body always follows as the last element.
        lines.add("");
        lines.add(body);
        return lines;
    }
}
