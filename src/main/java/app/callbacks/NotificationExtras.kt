/*
 * Wraps a parse's components; their configuration is untyped and may be null.
 */
package app.callbacks

/** What a parse is handed: its components, whose configuration holds the parser's settings. */
class NotificationExtras(@JvmField val components: Components) {
    class Components(@JvmField val configuration: Any?)
}
