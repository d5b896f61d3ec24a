/*
 * Defines the join-event source that DeepLinkViewModel receives from its factory. It exposes four
 * Flows split by kind of event, plus the two event classes that carry a channel, a message and
 * their times. The companion keeps one process-wide instance and builds it on the first
 * getInstance call, over a request-joining repository that wraps the ChatSessionManager instance.
 */
package us.zoom.proguard

import kotlinx.coroutines.flow.Flow

/**
 * The join requests that come through links to private channels: requests to join, their approval
 * or decline, and members added. init starts listening to the messenger, release stops.
 */
interface DeepLinkRepository {
    /** Someone: a member's jid. */
    class Buddy(val jid: String?)

    /**
     * A join event of the channel groupID, told in its message msgID: who acted (actionOwner), when
     * (tm, seconds), its time on the server and the time of the message before it (ms).
     */
    class JoinEvent(
        val groupID: String,
        val msgID: String,
        val actionOwner: Buddy,
        val tm: Long,
        val tmServerside: Long,
        val prevMsgtime: Long,
    )

    /** Members added to the channel groupID, told in its message msgID. */
    class AddedEvent(
        val groupID: String,
        val msgID: String,
        val buddiesList: List<Buddy>?,
        val tm: Long,
        val tmServerside: Long,
        val prevMsgtime: Long,
    )

    fun init()
    fun release()
    fun approveFlow(): Flow<JoinEvent>
    fun declineFlow(): Flow<JoinEvent>
    fun requestFlow(): Flow<JoinEvent>
    fun addedFlow(): Flow<AddedEvent>

    companion object {
        /**
         * The shown code sets this but never clears it, so release leaves the same instance in
         * place for the next getInstance.
         */
        private var instance: DeepLinkRepository? = null

        /** The repository of the signed-in messenger, made on first call. */
        @JvmStatic
        fun getInstance(): DeepLinkRepository = synchronized(this) {
            instance ?: com.belrozo.videobox.deeplink.DeepLinkRepositoryImpl(
                com.belrozo.videobox.deeplink.DeepLinkRequestJoiningRepositoryImpl(ChatSessionManager.getInstance())
            ).also { instance = it }
        }
    }
}
