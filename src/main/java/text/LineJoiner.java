/*
 * Puts the separator only between lines: ["a","b"] with ", " gives "a, b", a single line comes
 * back alone, and an empty list gives "".
 */
package text;

import java.util.List;

/** Joins lines with a separator, sized for about expectedParts lines. */
public final class LineJoiner {
    private final String separator;
    private final int expectedParts;

    public LineJoiner(String separator, int expectedParts) {
        this.separator = separator;
        this.expectedParts = expectedParts;
    }

    public String join(List<String> lines) {
        // The capacity guess of 16 chars per part only presizes the builder; a negative
        // expectedParts makes StringBuilder throw.
        StringBuilder builder = new StringBuilder(expectedParts * 16);
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(lines.get(i));
        }
        return builder.toString();
    }
}
