/*
 * An abstract fragment that shows video effect items in a vertical grid and refreshes that grid
 * shortly after each resume. onCreateView inflates the binding, onViewCreated picks the column
 * count from the display shape, and onResume starts a delayed refresh job that onPause cancels.
 * Every lifecycle callback logs through ZMLog, tagged with the subclass's logTag.
 */
package us.zoom.feature.videoeffects.ui

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.VideoEffectsBinding
import us.zoom.proguard.ZmBaseFragment

abstract class ZmAbsVideoEffectsFragment : ZmBaseFragment() {
    companion object {
        private const val TAG = "ZmAbsVideoEffectsFragment"

        private const val portraitSpanCount = 3
        private const val landscapeSpanCount = 4
        private const val refreshDelayMillis = 100L
    }

    protected abstract val logTag: String

    /**
     * Holds the pending delayed refresh; at most one is pending because each new launch cancels
     * the previous one first.
     */
    private var refreshJob : Job?=null

    private fun delayRefreshWhenResume() {
        ZMLog.d(TAG, "$logTag: delayRefreshWhenResume() called, delay time is ${refreshDelayMillis}ms")
        val job = refreshJob
        if(job != null) {
            job.cancel()
        }
        // The job runs on lifecycleScope, so it is also cancelled if the fragment is destroyed
        // before the delay ends.
        refreshJob = lifecycleScope.launch {
            // Cancelling the job during delay throws a CancellationException, which is caught here
            // so the coroutine returns without refreshing; for example, pausing 50ms after resume
            // skips the refresh.
            try {
                delay(refreshDelayMillis)
            } catch (e: Exception) {
                ZMLog.d(TAG, "$logTag: delayRefreshWhenResume exception catched: $e")
                return@launch
            }
            refreshItems()
        }
    }

    fun refreshItems() {
        ZMLog.d(TAG, "$logTag: refreshItems() called")
        // Calls while the fragment is not resumed are ignored, so the whole item list is redrawn
        // only while it is on screen.
        if(isResumed) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    protected lateinit var binding: VideoEffectsBinding

    override fun onAttach(context: Context) {
        ZMLog.d(TAG, "$logTag: onAttach() called")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ZMLog.d(TAG, "$logTag: onCreate() called")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ZMLog.d(TAG, "$logTag: onCreateView() called")
        binding = VideoEffectsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        ZMLog.d(TAG, "$logTag: onDestroy() called")
        super.onDestroy()
    }

    override fun onDestroyView() {
        ZMLog.d(TAG, "$logTag: onDestroyView() called")
        super.onDestroyView()
    }

    override fun onDetach() {
        ZMLog.d(TAG, "$logTag: onDetach() called")
        super.onDetach()
    }

    override fun onPause() {
        ZMLog.d(TAG, "$logTag: onPause() called")
        // Stops a refresh that is still waiting out its delay, so it cannot fire while the
        // fragment is paused.
        refreshJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        ZMLog.d(TAG, "$logTag: onResume() called")
        super.onResume()
        // The refresh runs 100ms after each resume instead of at once; resuming again inside that
        // window restarts the wait.
        delayRefreshWhenResume()
    }

    override fun onStart() {
        ZMLog.d(TAG, "$logTag: onStart() called")
        super.onStart()
    }

    override fun onStop() {
        ZMLog.d(TAG, "$logTag: onStop() called")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ZMLog.d(TAG, "$logTag: onViewCreated() called")

        // If no display size is returned, the fallback Point is 0 by 0, which counts as landscape
        // and gives 4 columns; a 1080 by 2340 display gives 3.
        val pair = DisplayUtils.getDisplaySize(view.context)?: Point()
        // More columns when the display is at least as wide as it is tall.
        val spanCount = if (pair.x >= pair.y) landscapeSpanCount else portraitSpanCount

        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
    }
}
