/*
 * Static helpers that build strings from labels and a value, plus one that reads a named field of
 * a JSON map.
 */
package util;

/** Text helpers. */
public final class ApplicationHolder {
    private ApplicationHolder() {
    }

    /** The prefix followed by the number. */
    public static String concat(int value, String prefix) {
        // Example: concat(7, "id=") gives "id=7".
        return prefix + value;
    }

    /** A builder holding the first label, the number, then the second label. */
    public static StringBuilder startBuilder(long value, String first, String second) {
        // Example: startBuilder(3, "a", "b") holds "a3b", and finish can append more to it.
        return new StringBuilder(first).append(value).append(second);
    }

    /**
     * The field under name of the value's map, or null when absent; a value that is no map throws
     * JsonException (label names the call that read the map).
     */
    public static json.JsonValue fieldOf(String label, String name, json.JsonValue value) throws json.JsonException {
        return value.requireMap().get(name);
    }

    /** The builder's text with the value, then the suffix, appended. */
    public static String finish(String suffix, StringBuilder builder, boolean value) {
        // Example: with ")", a builder holding "x=" and true, the result is "x=true)".
        return builder.append(value).append(suffix).toString();
    }
}
