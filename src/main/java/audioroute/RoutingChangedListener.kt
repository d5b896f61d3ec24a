package audioroute

/**
 * Hears the audio routing of [audioTrack] change and hands the new device to the sink of [owner]
 * on [handler]'s thread.
 */
class RoutingChangedListener(val owner: Any, val handler: Any, val audioTrack: Any?)
