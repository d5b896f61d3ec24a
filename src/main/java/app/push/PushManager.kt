/*
 * Keeps analytics state in plain fields that callers read and write directly. Only addEvent takes
 * the instance lock, so adds made through it from several threads are serialized. The session id
 * is random from construction, while the session start stays 0 until the first refresh.
 */
package app.push

import app.preferences2.FeatureManager
import java.util.UUID

/**
 * The app's analytics: the events waiting for upload, the screen shown, the conversion send id
 * and metadata, and the session, which a return to the foreground starts anew.
 */
class PushManager(@JvmField val featureGate: FeatureManager, @JvmField val uploader: UploadScheduler) {
    @JvmField
    val events = ArrayList<PushEvent>()

    @JvmField
    var pendingId: String? = null

    @JvmField
    var pendingMetadata: String? = null

    @JvmField
    var screen: String? = null

    @JvmField
    var sessionId: String = UUID.randomUUID().toString()

    @JvmField
    var sessionStart: Long = 0L

    fun setCurrentScreen(screen: String?) {
        this.screen = screen
    }

    @Synchronized
    fun addEvent(event: PushEvent) {
        events.add(event)
    }

    /** A new session from timestamp on. */
    fun refresh(timestamp: Long) {
        sessionId = UUID.randomUUID().toString()
        sessionStart = timestamp
    }
}
