/*
 * Appends a boolean as true or false, then the closing character, and returns the builder's whole
 * text; for example, "Foo(flag=" becomes "Foo(flag=true)". The builder keeps that text afterwards.
 */
package strings;

/**
 * Helpers for the toString texts of the data classes: a value and a closing mark are appended to
 * the builder, and its text is returned.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends the flag and the closing character, and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, boolean value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
