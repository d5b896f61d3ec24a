/*
 * concat("count=", 3) gives "count=3", and a null text gives "null3".
 */
package us.zoom.proguard;

/** Joins a text and a number, for log lines. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
