/*
 * Parses an npt Range value into millisecond bounds; "now" as the start gives 0, and a missing end
 * gives TIME_UNSET.
 */
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A Range header in normal play time: where playback starts and ends, in milliseconds. */
public final class PlayRange {
    /** An unset end. */
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final PlayRange DEFAULT = new PlayRange(0L, TIME_UNSET);

    /**
     * Accepts values such as "npt=10.5-20" or "npt:now-". matches() requires the whole header to
     * fit the pattern, so trailing text makes the header malformed.
     */
    private static final Pattern NPT_PATTERN = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;
    public final long endTimeMs;

    public PlayRange(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public static PlayRange parse(String header) throws media.MalformedDataException {
        Matcher matcher = NPT_PATTERN.matcher(header);
        if (!matcher.matches()) {
            throw media.MalformedDataException.malformed(header, null);
        }
        String start = matcher.group(1);
        // For example, "10.5" gives 10500; fractions smaller than a millisecond are cut off by the
        // cast.
        long startMs = start.equals("now") ? 0L : (long) (Float.parseFloat(start) * 1000);
        String end = matcher.group(2);
        long endMs = TIME_UNSET;
        if (end != null) {
            endMs = (long) (Float.parseFloat(end) * 1000);
            // Only an end before the start is malformed, so an equal end such as npt=5-5 is
            // accepted.
            if (endMs < startMs) {
                throw media.MalformedDataException.malformed(header, null);
            }
        }
        return new PlayRange(startMs, endMs);
    }
}
