/*
 * Lists the camera features a session can request; video stabilization is the only one.
 */
package R

/** The kinds of camera feature a session can be asked for. */
enum class FeatureType {
    VIDEO_STABILIZATION,
}
