/*
 * Lets ViewModelProvider build ScheduledMessageViewModel with its three repositories, which the
 * default factory could not pass.
 */
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.viewmodel.ScheduledMessageViewModel

/** Makes the scheduling page's view model over the given drafts, chats/scheduled messages and draft helper. */
class ScheduledMessageViewModelFactory(
    private val draftRepository: DraftsRepository,
    private val sessionRepository: ScheduledMessageRepository,
    private val messengerRepository: DraftUpdateHelper
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class the view model is not assignable to throws IllegalArgumentException, so the
        // unchecked cast below always holds.
        require(modelClass.isAssignableFrom(ScheduledMessageViewModel::class.java)) { "Unknown view model $modelClass" }
        // Arguments go session repository first and drafts second, the reverse of this class's
        // parameters.
        return ScheduledMessageViewModel(sessionRepository, draftRepository, messengerRepository) as T
    }
}
