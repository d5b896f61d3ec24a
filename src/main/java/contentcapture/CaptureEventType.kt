/*
 * Two values that tell a view appearing apart from a view disappearing.
 */
package contentcapture

/** What happened to a view that content capture reports: it appeared or disappeared. */
enum class CaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR,
}
