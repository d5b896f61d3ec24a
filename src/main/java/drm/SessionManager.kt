/*
 * Keeps one DrmSession per DRM scheme in a map. acquireSession only creates a session the first
 * time a scheme is seen, then increments its reference count. A shared session keeps the looper
 * from its first acquire. eventDispatcher and shouldReleasePreacquired are ignored.
 */
package drm

import android.os.Looper
import mediacommon.Format

/**
 * Acquires DRM sessions on the playback thread while prepared (prepared once for each unreleased
 * prepare); keeps the references acquired ahead of playback.
 */
class SessionManager {
    var prepareCount = 0
    var playbackLooper: Looper? = null
    val preacquiredReferences: MutableSet<SessionReference> = LinkedHashSet()
    /**
     * A null scheme is a valid key, so all formats without a scheme share one session.
     */
    private val sessions = HashMap<String?, DrmSession>()

    /** The session for [format]'s DRM scheme on [looper]; one session per scheme is shared. */
    @Suppress("UNUSED_PARAMETER")
    fun acquireSession(looper: Looper, eventDispatcher: Any?, format: Format, shouldReleasePreacquired: Boolean): DrmSession =
        sessions.getOrPut(format.drmScheme) { DrmSession(format.drmScheme, looper) }.also { it.references++ }

    /** A DRM session for one scheme, with its number of references. */
    class DrmSession(val scheme: String?, val looper: Looper) {
        var references = 0
    }
}
