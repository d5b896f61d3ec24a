/*
 * Kinds of tracking call; ordinals follow declaration order, from IDENTIFY 0 to SCREEN 3.
 */
package app.tracking;

public enum EventType {
    IDENTIFY,
    GROUP,
    EVENT,
    SCREEN,
}
