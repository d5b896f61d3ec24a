/*
 * Keeps one provider per MessengerInstance, created under a synchronized lookup, and each provider
 * builds its repositories lazily on first use. Providers are never removed from the map, so a
 * messenger's repositories last for the life of the process.
 */
package us.zoom.proguard

import com.belrozo.videobox.deeplink.ChatInfoRepositoryImpl
import com.belrozo.videobox.repository.DraftsRepositoryImpl

/** The chat repositories of one messenger, made once and shared by the screens that ask for them. */
class ChatRepositoryProvider private constructor(private val inst: MessengerInstance) {

    /**
     * by lazy is synchronized by default, so two threads asking at once get the same repository.
     */
    private val draftsRepository by lazy { DraftsRepositoryImpl(inst) }
    private val chatInfoRepository by lazy { ChatInfoRepositoryImpl(inst) }

    fun getDraftsRepository(): DraftsRepository = draftsRepository

    fun getChatInfoRepository(): ChatInfoRepository = chatInfoRepository

    companion object {
        private val providers = HashMap<MessengerInstance, ChatRepositoryProvider>()

        /** The provider of the messenger, made on first call. */
        @JvmStatic
        @Synchronized
        fun getInstance(inst: MessengerInstance): ChatRepositoryProvider = providers.getOrPut(inst) { ChatRepositoryProvider(inst) }
    }
}
