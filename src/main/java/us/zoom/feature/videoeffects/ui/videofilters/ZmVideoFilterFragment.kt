/*
 * Shows the video filter list and turns taps and view model signals into list refreshes. onCreate
 * gets the view model from the factory in the video effects DI container. onCreate must run first,
 * because onViewCreated then starts collecting refresh events and attaches an adapter built from
 * the container's filter callbacks. A tap shows a toast when the filter cannot be used with
 * avatars. Otherwise the tap toggles the filter and redraws the list only when toggleFilter
 * returns true.
 */
package us.zoom.feature.videoeffects.ui.videofilters

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

import us.zoom.core.helper.ZMLog
import us.zoom.feature.videoeffects.data.ZmVideoEffectsServiceImpl
import us.zoom.feature.videoeffects.ui.ZmAbsVideoEffectsFragment
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.VideoFilterItem
import us.zoom.videomeetings.R

class ZmVideoFilterFragment : ZmAbsVideoEffectsFragment() {

    companion object {
        private const val TAG = "ZmVideoFilterFragment"
    }

    override val logTag: String
        get() = TAG
    private lateinit var viewModel: ZmVideoFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory supplies the view model's data source, use case and emitter, and the
        // provider keeps the same instance for this fragment across configuration changes.
        viewModel = ViewModelProvider(this, ZmVideoEffectsServiceImpl.getInstance()
                .videoEffectsDiContainer
                .getVideoFilterViewModelFactory()
        )[ZmVideoFilterViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEvents()
        val adapter = VideoFilterAdapter(
            ZmVideoEffectsServiceImpl.getInstance()
                .videoEffectsDiContainer
                .videoFilterCallbacks
        )
        adapter.setListener(object : VideoFilterAdapter.Listener {
            override fun onItemClick(item: VideoFilterItem) {
                onClickVFItem(item)
            }
        })
        binding.recyclerView.setAdapter(adapter)
    }

    private fun onClickVFItem(item: VideoFilterItem) {
        ZMLog.d(TAG, "onClickVFItem() called, item=$item")
        // This check runs before toggling, so a blocked filter leaves the selection unchanged and
        // only shows a toast.
        if (viewModel.vfUseCase.isUnavailableWithAvatars(item)) {
            ToastUtils.show(
                getContext()?.getString(
                    R.string.zm_video_effects_toast_filter_unavailable_with_avatars_210764
                ), 1
            )
        } else {
            val refreshUI = viewModel.vfUseCase.toggleFilter(item)
            if (refreshUI) {
                refreshItems()
            }
        }
    }

    private fun registerEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and is cancelled on pause, so refresh
            // signals emitted in the meantime never reach this collector.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.refreshEvents.collect(VideoFilterCollector(this@ZmVideoFilterFragment))
            }
        }
    }
}
