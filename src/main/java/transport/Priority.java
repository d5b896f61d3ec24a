/*
 * The order is DEFAULT, VERY_LOW, HIGHEST, so ordinal() does not rank urgency.
 */
package transport;

/** How soon an event is to be sent. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
