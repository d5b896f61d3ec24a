/*
 * Plain mutable holder; setting released triggers nothing here.
 */
package drm

/** A DRM session acquired ahead of playback for a format, until released. */
class SessionReference(val manager: SessionManager, val eventDispatcher: Any?) {
    var released = false
    var session: Any? = null
}
