/*
 * Builds DraftsViewModel from the two repositories it was given, for a ViewModelProvider.
 */
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.viewmodel.DraftsViewModel

/** Makes the drafts page's view model over the given drafts and chat information repositories. */
class DraftsViewModelFactory(
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: ChatInfoRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts DraftsViewModel or any supertype of it and throws IllegalArgumentException
        // otherwise, which makes the unchecked cast below hold.
        require(modelClass.isAssignableFrom(DraftsViewModel::class.java)) { "Unknown view model $modelClass" }
        return DraftsViewModel(draftsRepository, chatInfoRepository) as T
    }
}
