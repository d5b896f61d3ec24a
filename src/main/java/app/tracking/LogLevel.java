/*
 * Ordinals follow declaration order: NONE 0, INFO 1, DEBUG 2.
 */
package app.tracking;

public enum LogLevel {
    NONE,
    INFO,
    DEBUG,
}
