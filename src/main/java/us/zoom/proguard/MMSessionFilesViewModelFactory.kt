/*
 * Builds the session files view model bound to the given messenger; a request for any other model
 * class fails with an IllegalArgumentException from require.
 */
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.viewmodel.MMSessionFilesViewModel

/** Makes the session files screen's view model for a messenger. */
class MMSessionFilesViewModelFactory(private val inst: MessengerInstance) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(MMSessionFilesViewModel::class.java)) { "Unknown ViewModel class $modelClass" }
        return MMSessionFilesViewModel(inst) as T
    }
}
