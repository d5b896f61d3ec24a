/*
 * Parses an RTP-Info header into one entry per track, each with a resolved uri, a sequence number
 * and an RTP timestamp. Entries are split on commas, and their attributes on semicolons as
 * key=value pairs. An entry must have url, while seq and rtptime may be missing.
 */
package rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import media.MalformedDataException;

/** One track's entry of an RTP-Info header: its uri, first sequence number and RTP time. */
public final class RtpInfoHeader {
    public final Uri uri;
    public final int sequenceNumber;
    public final long rtpTimestamp;

    public RtpInfoHeader(Uri uri, int sequenceNumber, long rtpTimestamp) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTimestamp = rtpTimestamp;
    }

    /** The entries of the header; relative urls are taken against the session's uri. */
    public static List<RtpInfoHeader> parseList(Uri sessionUri, String header) throws MalformedDataException {
        List<RtpInfoHeader> entries = new ArrayList<>();
        // Entries come out in header order; e.g. "url=track1;seq=5;rtptime=900" gives the session
        // uri with track1 appended, 5 and 900.
        for (String entry : header.split(",")) {
            Uri uri = null;
            int sequenceNumber = -1;
            // Same value as RtspSession.TIME_UNSET, kept when the entry has no rtptime; seq
            // likewise stays -1 when absent.
            long rtpTimestamp = -9223372036854775807L;
            for (String attribute : entry.split(";")) {
                int equals = attribute.indexOf('=');
                // A piece with no '=', such as a bare key or the empty piece of an empty header,
                // fails the whole parse.
                if (equals < 0) {
                    throw MalformedDataException.malformed(attribute, null);
                }
                String key = attribute.substring(0, equals).trim();
                String value = attribute.substring(equals + 1).trim();
                try {
                    switch (key) {
                        case "url":
                            Uri parsed = Uri.parse(value);
                            // Absolute urls are kept as given; a relative one is appended to
                            // sessionUri as a path segment.
                            uri = parsed.isAbsolute() ? parsed : Uri.withAppendedPath(sessionUri, value);
                            break;
                        case "seq":
                            sequenceNumber = Integer.parseInt(value);
                            break;
                        case "rtptime":
                            rtpTimestamp = Long.parseLong(value);
                            break;
                        default:
                            // Keys are matched exactly after trimming, so any other key, or one in
                            // different letter case, rejects the header.
                            throw MalformedDataException.malformed(key, null);
                    }
                } catch (NumberFormatException e) {
                    // Only seq and rtptime can raise NumberFormatException; the bad value is
                    // reported with the parse error as cause.
                    throw MalformedDataException.malformed(value, e);
                }
            }
            if (uri == null) {
                throw MalformedDataException.malformed("No url in RTP-Info entry " + entry, null);
            }
            entries.add(new RtpInfoHeader(uri, sequenceNumber, rtpTimestamp));
        }
        return entries;
    }
}
