/*
 * Provides one shared instance of a type that has no state or behavior.
 */
package layout;

public final class EmptySpan {
    public static final EmptySpan INSTANCE = new EmptySpan();
}
