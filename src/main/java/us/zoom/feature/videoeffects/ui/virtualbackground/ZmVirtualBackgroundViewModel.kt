/*
 * Turns item updates from the emitter into signal-only events for the fragment. The view model
 * registers with the emitter on construction and unregisters in onCleared. Its Factory builds it
 * from the injected use case and emitter.
 */
package us.zoom.feature.videoeffects.ui.virtualbackground

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.AvatarListener
import us.zoom.proguard.Custom3DAvatarCallback
import us.zoom.proguard.VideoEffectsEmitter
import us.zoom.proguard.VirtualBackgroundUseCase

class ZmVirtualBackgroundViewModel(
    val vbUseCase: VirtualBackgroundUseCase,
    val emitter: VideoEffectsEmitter,
) : ViewModel(), AvatarListener {

    companion object {
        private const val TAG = "ZmVirtualBackgroundViewModel"
    }

    /**
     * With default settings, this flow keeps no replay, so an event goes only to collectors active
     * at that moment; the Any() payload carries nothing.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents

    init {
        emitter.addListener(this)
    }

    override fun onItemUpdated(item: Custom3DAvatarCallback) {
        refreshUI()
    }

    private fun refreshUI() {
        // emit suspends, so it runs in viewModelScope, which is cancelled when the model is
        // cleared.
        viewModelScope.launch {
            mutableEvents.emit(Any())
        }
    }

    class Factory(
        val vbUseCase: VirtualBackgroundUseCase,
        val emitter: VideoEffectsEmitter,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and this view model is always returned through an unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ZmVirtualBackgroundViewModel(vbUseCase, emitter) as T
        }
    }

    override fun onCleared() {
        emitter.removeListener(this)
        super.onCleared()
    }
}
