/*
 * Hosts the 3D avatar list inside the video effects screen: onCreate gets a Zm3DAvatarViewModel
 * from the video effects DI container, and onViewCreated starts collecting its uiState and
 * installs the list adapter. Taps, long presses and removals on list items go to the view model's
 * avatarUseCase, and the list is refreshed only when that use case reports a change. Each emitted
 * AvatarUiState can refresh the list, open the customized avatar editor, and show or dismiss the
 * avatar action bottom sheet. viewModel must be assigned in onCreate before any view callback uses
 * it.
 */
package us.zoom.feature.videoeffects.ui.avatar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.core.helper.ZMLog
import us.zoom.feature.videoeffects.data.ZmVideoEffectsServiceImpl
import us.zoom.feature.videoeffects.ui.ZmAbsVideoEffectsFragment
import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity
import us.zoom.proguard.AvatarElement
import us.zoom.proguard.AvatarUiState
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

class Zm3DAvatarFragment : ZmAbsVideoEffectsFragment() {

    companion object {
        private const val TAG = "ZmVirtualBackgroundFragment"

        private const val MAX_AVATAR_COUNT = 1000

        private const val TOAST_DURATION_SHORT = 1
    }

    /**
     * Assigned in onCreate; the event collector and every item handler read it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: Zm3DAvatarViewModel

    override val logTag: String get() = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ZmVideoEffectsServiceImpl.getInstance().videoEffectsDiContainer.provideAvatarViewModelFactory()
        // Scoping the provider to this fragment returns the same view model across configuration
        // changes instead of building a new one from the factory.
        viewModel = ViewModelProvider(this, factory)[Zm3DAvatarViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEvents()
        setupAdapter()
    }

    /**
     * Turns each emitted UI state into fragment actions. Its flags are checked independently, so
     * one state can refresh the list, open the editor and update the sheet together.
     */
    private class ViewStateCollector(
        private val fragment: Zm3DAvatarFragment,
    ) : FlowCollector<AvatarUiState> {

        override suspend fun emit(value: AvatarUiState) {
            with(fragment) {
                if (value.needRefreshCurrentCategory) {
                    refreshItems()
                }
                if (value.needShowAvatarEditUI) {
                    // When the fragment is detached, context is null and the editor launch is
                    // silently skipped for this state.
                    context?.also {
                        ZmCreateCustomized3DAvatarActivity.launch(
                            it,
                            value.avatarType,
                            value.avatarIndex,
                        )
                    }
                }
                // Show the actions sheet when requested, otherwise make sure it is closed
                if (value.needShowAvatarActionUI) {
                    val actionState = value.avatarActionState
                    activity?.supportFragmentManager?.let {
                        Zm3DAvatarBottomSheet.show(it, actionState)
                    }
                } else {
                    // Every state without the action flag dismisses the sheet, so the sheet
                    // follows the current state rather than staying open after a stale request.
                    activity?.supportFragmentManager?.let {
                        Zm3DAvatarBottomSheet.dismissSheet(it)
                    }
                }
            }
        }
    }

    private fun registerEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least RESUMED. It is cancelled when the
            // view drops below that state and restarted on the next resume, so this collector acts
            // on no state while paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect(ViewStateCollector(this@Zm3DAvatarFragment))
            }
        }
    }

    private fun setupAdapter() {
        val diContainer = ZmVideoEffectsServiceImpl.getInstance().videoEffectsDiContainer
        binding.recyclerView.adapter = AvatarListAdapter(diContainer.provideAvatarRepository()).apply {
            setListener(object : AvatarListAdapter.AvatarItemListener {
                override fun onItemRemove(item: AvatarElement) {
                    onRemoveItem(item)
                }

                override fun onItemClick(item: AvatarElement) {
                    // A customized item acts as the add entry. The limit check comes first, so an
                    // over-limit tap only shows a toast and never reaches isAddAllowed.
                    if (item.isCustomized()) {
                        val exceedLimit = viewModel.avatarUseCase.isLimitExceeded(item)
                        onClickAddButton(exceedLimit)
                    } else {
                        onClickAvatarItem2(item)
                    }
                }

                override fun onItemLongClick(item: AvatarElement) {
                    onLongClickAvatarItem(item)
                }
            })

        }
    }

    private fun onRemoveItem(item: AvatarElement) {
        ZMLog.d(logTag, "onClickRemoveItem() called, item=$item")
        val removed = viewModel.avatarUseCase.removeItem(item)
        // refreshItems runs only when the use case reports a removal, so a failed or duplicate
        // remove leaves the list untouched.
        if (removed) {
            refreshItems()
        }
    }

    private fun onClickAddButton(exeedLimit: Boolean) {
        ZMLog.d(logTag, "onClickBtnAdd() called")

        if (exeedLimit) {
            ToastUtils.show(
                context?.getString(
                    R.string.zm_video_effects_toast_exceed_max_customized_avatar_count_371962
                ), TOAST_DURATION_SHORT
            )

        }else if (viewModel.avatarUseCase.isAddAllowed()) {
            refreshItems()
            viewModel.launchCreateAvatarUI(null)
        }
    }

    private fun onLongClickAvatarItem(item: AvatarElement) {
        ZMLog.d(logTag, "onLongClickCustomezedAvatarItem() called, item=$item")
        // While interaction is locked, a long press is ignored and no action sheet is requested.
        if (viewModel.avatarUseCase.isInteractionLocked()) {
            return
        }
        viewModel.showAvatarActions(item)
    }

    private fun onClickAvatarItem2(item: AvatarElement) {
        ZMLog.d(logTag, "onClickAvatarItem() called, item=$item")
        if (viewModel.avatarUseCase.isInteractionLocked()) {
            return
        }
        // selectItem reports whether the selection changed. Tapping the already selected item
        // returns false and skips the refresh.
        val changed = viewModel.avatarUseCase.selectItem(item)
        if (changed) {
            refreshItems()
        }
    }
}
