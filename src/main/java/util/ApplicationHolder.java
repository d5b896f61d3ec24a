package util;

/** Text helpers. */
public final class ApplicationHolder {
    private ApplicationHolder() {
    }

    /** The prefix followed by the number. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
