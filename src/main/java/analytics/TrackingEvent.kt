/*
 * Lists the tracked user interactions: taps and a long press.
 */
package analytics

/** What the user did that is tracked. */
enum class TrackingEvent {
    TARGET_TAPPED,
    BUTTON_TAPPED,
    BUTTON_LONG_PRESSED,
}
