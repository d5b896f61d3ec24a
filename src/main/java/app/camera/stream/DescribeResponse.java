/*
 * Pairs the headers of a DESCRIBE answer with its parsed session description;
 * FlowProvider.onDescribeResponse reads the description's media to queue a setup for each track.
 */
package app.camera.stream;

import rtsp.RtspHeaderSet;
import rtsp.SdpParser;

/** The server's answer to DESCRIBE: its headers and the session description it sent. */
public final class DescribeResponse {
    public final RtspHeaderSet headers;
    public final SdpParser.SessionDescription sessionDescription;

    public DescribeResponse(RtspHeaderSet headers, SdpParser.SessionDescription sessionDescription) {
        this.headers = headers;
        this.sessionDescription = sessionDescription;
    }
}
