/*
 * Declares the kinds of screen events; Opened is the only one.
 */
package app.analytics

/** What happened to a screen. */
enum class ScreenEvent {
    Opened,
}
