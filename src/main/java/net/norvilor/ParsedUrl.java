/*
 * Immutable value taken from a DeferredTask: its host, a port resolved from the scheme, and its
 * string form. Equality, hashing and toString all use only that string form. A static helper also
 * reads single hex digits.
 */
package net.norvilor;

import app.multi.DeferredTask;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String text;

    public ParsedUrl(DeferredTask deferredTask) {
        String str = (String) deferredTask.scheme;
        this.host = (String) deferredTask.host;
        int i = deferredTask.port;
        // Fall back to the scheme's default port when none was given.
        this.port = i == -1 ? str.equals("http") ? 80 : str.equals("https") ? 443 : -1 : i;
        this.text = deferredTask.toString();
    }

    /**
     * Returns the value (0 to 15) of one hex digit in either case, or -1 for any other char; for
     * example, 'b' and 'B' both give 11 and 'g' gives -1.
     */
    public static int hexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return (c - 'A') + 10;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances with the same text are equal, and hashCode below uses the same text, so
        // the two stay consistent.
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).text.equals(this.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
