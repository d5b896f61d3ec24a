/*
 * A ViewModelProvider.Factory that builds only DeepLinkViewModel. create throws
 * IllegalArgumentException through require for any other class; otherwise it returns a new model
 * on each call.
 */
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.deeplink.DeepLinkViewModel

/** Makes the deep-link view model over the join-request repository and the messenger it follows links with. */
class DeepLinkViewModelFactory(
    private val repository: DeepLinkRepository,
    private val messengerInst: MessengerInstance
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked, but the require check ensures that T is a supertype of
     * DeepLinkViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(DeepLinkViewModel::class.java)) { "Unknown view model $modelClass" }
        return DeepLinkViewModel(repository, messengerInst) as T
    }
}
