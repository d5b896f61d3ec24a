/*
 * Turns callbacks from the data source and emitter into refresh signals for the video filter
 * screen. The view model registers with both sources at construction and unregisters in onCleared,
 * so callbacks stop once it is discarded. A face makeup download for category 1 may update the use
 * case's selection. That download, like the selection or removal of a filter item, also emits a
 * bare signal on refreshEvents for the fragment to collect.
 */
package us.zoom.feature.videoeffects.ui.videofilters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.AvatarListener
import us.zoom.proguard.CallbackDataSource
import us.zoom.proguard.VideoEffectsEmitter
import us.zoom.proguard.VideoEffectsListener
import us.zoom.proguard.VideoFilterItem
import us.zoom.proguard.VideoFilterUseCase

class ZmVideoFilterViewModel(
    val callbackDataSource: CallbackDataSource,
    val vfUseCase: VideoFilterUseCase,
    val emitter: VideoEffectsEmitter
) : ViewModel(), AvatarListener, VideoEffectsListener {

    companion object {
        private const val TAG = "ZmVideoFilterViewModel"
    }

    /**
     * A [SharedFlow] to notify the UI to refresh its data.
     */
    private val mutableRefreshEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    val refreshEvents: SharedFlow<Any> = mutableRefreshEvents


    init {
        callbackDataSource.addListener(this)
        emitter.addListener(this)
    }

    override fun onFaceMakeupDataDownloaded(isSuccess: Boolean, pathId: Int, index: Int, category: Int) {
        // Downloads of any other category are ignored entirely, with no log, no selection change
        // and no refresh.
        if (category != 1) {
            return
        }
        ZMLog.d(
            TAG, "onFaceMakeupDataDownloaded() called with: result = [" + isSuccess + "], type = [" + pathId + "], index = [" + index + "], category = [" + category + "]"
        )
        // The selection changes only on success, but the list is refreshed either way, so it also
        // redraws after a failed download.
        if (isSuccess) {
            vfUseCase.updateSelection(pathId, index)
        }
        refreshUI()
    }

    private fun refreshUI() {
        // emit suspends, so it is launched in viewModelScope, and with no replay a signal sent
        // while nothing collects is dropped.
        viewModelScope.launch {
            mutableRefreshEvents.emit(Any())
        }
    }

    override fun onCleared() {
        callbackDataSource.removeListener(this)
        emitter.removeListener(this)
        super.onCleared()
    }

    class ViewModelFactory(
        val callbackDataSource: CallbackDataSource,
        val vfUseCase: VideoFilterUseCase,
        val emitter: VideoEffectsEmitter
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            // modelClass is ignored and this view model is always built, so the unchecked cast
            // holds only when ZmVideoFilterViewModel is requested.
            return ZmVideoFilterViewModel(callbackDataSource, vfUseCase, emitter) as T
        }
    }

    override fun onVideoFilterItemSelected(item: VideoFilterItem) {
        refreshUI()
    }

    override fun onVideoFilterItemRemoved(item: VideoFilterItem) {
        refreshUI()
    }
}
