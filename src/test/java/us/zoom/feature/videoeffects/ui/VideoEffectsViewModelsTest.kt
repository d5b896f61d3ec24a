/*
 * Checks that the virtual background and video filter view models turn use-case and download
 * events into refresh events, and stop once their ViewModelStore is cleared. Both are built by
 * their factories around a shared VideoEffectsEmitter. Their flows are collected on the main
 * dispatcher, and the main looper is idled after each action so pending emissions run before the
 * count is read.
 */
package us.zoom.feature.videoeffects.ui

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.feature.videoeffects.ui.videofilters.ZmVideoFilterViewModel
import us.zoom.feature.videoeffects.ui.virtualbackground.ZmVirtualBackgroundViewModel
import us.zoom.proguard.CallbackDataSource
import us.zoom.proguard.Custom3DAvatarCallback
import us.zoom.proguard.VideoEffectsEmitter
import us.zoom.proguard.VideoFilterItem
import us.zoom.proguard.VideoFilterUseCase
import us.zoom.proguard.VirtualBackgroundUseCase

@RunWith(RobolectricTestRunner::class)
class VideoEffectsViewModelsTest {
    private val store = ViewModelStore()
    private val owner = object : ViewModelStoreOwner {
        override fun getViewModelStore() = store
    }
    /**
     * Collection runs on the main looper, which idle drives. tearDown cancels this scope so no
     * collector outlives its test.
     */
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)
    private val emitter = VideoEffectsEmitter()
    private val callbacks = CallbackDataSource()

    @After
    fun tearDown() {
        collectors.cancel()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun virtualBackgroundChangesRefreshTheScreenUntilCleared() {
        val useCase = VirtualBackgroundUseCase(emitter)
        val viewModel = ViewModelProvider(owner, ZmVirtualBackgroundViewModel.Factory(useCase, emitter))[ZmVirtualBackgroundViewModel::class.java]
        var refreshes = 0
        collectors.launch { viewModel.events.collect { refreshes++ } }
        val beach = Custom3DAvatarCallback("beach")
        // Adding an item is announced through the emitter and gives exactly one refresh.
        useCase.addItem(beach)
        idle()
        assertEquals(1, refreshes)
        // selectItem returns false for an item that was never added.
        assertEquals(false, useCase.selectItem(Custom3DAvatarCallback("none")))
        // Clearing the store clears the view model, so the later selection adds no refresh and the
        // count stays 1.
        store.clear()
        useCase.selectItem(beach)
        idle()
        assertEquals(1, refreshes)
    }

    @Test
    fun onlyVideoFilterDownloadsSelectAndRefresh() {
        val useCase = VideoFilterUseCase(emitter)
        val viewModel = ViewModelProvider(owner, ZmVideoFilterViewModel.ViewModelFactory(callbacks, useCase, emitter))[ZmVideoFilterViewModel::class.java]
        var refreshes = 0
        collectors.launch { viewModel.refreshEvents.collect { refreshes++ } }
        // A call with last argument 3 gives no refresh, while the calls with 1 below do. Only the
        // successful one selects VideoFilterItem(2, 5).
        callbacks.onFaceMakeupDataDownloaded(true, 2, 5, 3)
        idle()
        assertEquals(0, refreshes)
        callbacks.onFaceMakeupDataDownloaded(false, 2, 5, 1)
        idle()
        assertEquals(1, refreshes)
        assertEquals(null, useCase.selectedItem)
        callbacks.onFaceMakeupDataDownloaded(true, 2, 5, 1)
        idle()
        assertEquals(VideoFilterItem(2, 5), useCase.selectedItem)
        // The selection is told through the emitter too, which refreshes once more.
        assertEquals(3, refreshes)
        store.clear()
        // After the store is cleared, even a failed download no longer refreshes.
        callbacks.onFaceMakeupDataDownloaded(false, 2, 6, 1)
        idle()
        assertEquals(3, refreshes)
    }
}
