/*
 * Mutable record of one metering session; FocusController changes its fields inside its mutex.
 */
package app.camera

/**
 * One focus and metering session of a [FocusController]: the outputs it meters on, when it
 * started, its flags and how many frames it ran. Open from its start until it is closed.
 */
class NotificationExtras(val id: Int) {
    var outputs: List<*> = emptyList<Any?>()
    var startedAt = 0L
    var flags = 0
    var frameCount = 0
    var isOpen = false
}
