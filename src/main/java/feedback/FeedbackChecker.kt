package feedback

import app.chat2.PreferenceAccessor
import app.data.DataStore
import repository.ChatRepository

/** Decides whether a chat's feedback card has expired, from the stored settings and the kept chats. */
class FeedbackChecker {
    /** The chat widget's stored settings. */
    fun configurations(): DataStore = PreferenceAccessor.getCommonPreferencesRepository().dataStore

    /** The chats kept on the device. */
    fun conversations(): ChatRepository = ChatRepository.getInstance()
}
