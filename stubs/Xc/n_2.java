// Stand-in for Xc.n_2, an obfuscated class of Airship's utilities: b reads an ISO 8601 date
// ("2026-12-14T05:00:00", with or without milliseconds, or a date alone), taken as UTC, as
// milliseconds since 1970.
package Xc;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class n_2 {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private n_2() {
    }

    public static long b(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("Unable to parse null date", 0);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        throw new ParseException("Unable to parse date: " + text, 0);
    }
}
