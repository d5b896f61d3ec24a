/*
 * Two call styles: by argument name or by position.
 */
package app.reflect;

public enum CallStyle {
    CALL_BY_NAME,
    POSITIONAL_CALL
}
