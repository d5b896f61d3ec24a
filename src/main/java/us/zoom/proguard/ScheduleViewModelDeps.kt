/*
 * Gives the scheduling page's view model its repositories over one messenger instance. Each
 * repository is built lazily on first request and then reused, while the draft helper is read from
 * the instance on every call.
 */
package us.zoom.proguard

import com.belrozo.videobox.repository.DraftsRepositoryImpl
import com.belrozo.videobox.repository.ScheduledMessageRepositoryImpl

/**
 * What the scheduling page's view model works through, over one messenger: its drafts, its chats
 * and scheduled messages (the scheduled-message repository, which also finds a chat's session),
 * and the helper that updates its drafts.
 */
class ScheduleViewModelDeps(private val inst: MessengerInstance) {

    private val draftRepository by lazy { DraftsRepositoryImpl(inst) }
    private val sessionRepository by lazy { ScheduledMessageRepositoryImpl(inst) }

    fun getDraftRepository(): DraftsRepository = draftRepository

    fun getSessionRepository(): ScheduledMessageRepository = sessionRepository

    fun getMessengerRepository(): DraftUpdateHelper = inst.draftHelper

    companion object {
        /**
         * Built on the first getInstance over the chat session manager's instance, then kept for
         * the process.
         */
        private val shared by lazy { ScheduleViewModelDeps(ChatSessionManager.getInstance()) }

        /** The ones of the app's chat messenger. */
        fun getInstance(): ScheduleViewModelDeps = shared
    }
}
