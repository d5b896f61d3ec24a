/*
 * Drives the 3D avatar picker screen. It registers as a listener on the callback data source and
 * on the effects emitter, and turns their download and selection callbacks into calls on the
 * avatar use cases. It then pushes AvatarUiState values to the screen through a shared flow. Each
 * emission is a new state object that carries one instruction: refresh the category, show or hide
 * the action sheet, or open the editor. User commands come in through the public methods and end
 * in the same kind of emissions. Listeners are added in init and removed in onCleared.
 */
package us.zoom.feature.videoeffects.ui.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.ZMLog
import us.zoom.feature.videoeffects.ui.avatar.AvatarActionItem.ApplyAvatarAction
import us.zoom.feature.videoeffects.ui.avatar.AvatarActionItem.CheckAvatarAction
import us.zoom.feature.videoeffects.ui.avatar.AvatarActionItem.RemoveAvatarAction
import us.zoom.proguard.AvatarElement
import us.zoom.proguard.AvatarListener
import us.zoom.proguard.AvatarUseCase
import us.zoom.proguard.AvatarUiState
import us.zoom.proguard.CallbackDataSource
import us.zoom.proguard.Custom3DAvatarCallback
import us.zoom.proguard.CustomAvatarUseCase
import us.zoom.proguard.FaceMakeupData
import us.zoom.proguard.VideoEffectsEmitter
import us.zoom.proguard.VideoEffectsListener
import us.zoom.proguard.VideoFilterItem

class Zm3DAvatarViewModel(
    val callbackDataSource: CallbackDataSource,
    val avatarUseCase: AvatarUseCase,
    val cusAvatarUseCase: CustomAvatarUseCase,
    val emitter: VideoEffectsEmitter,
) : ViewModel(), VideoEffectsListener, AvatarListener {

    companion object {
        private const val TAG = "Zm3DAvatarViewModel"
    }

    /**
     * This is a MutableSharedFlow with no replay or buffer. A state emitted while nothing collects
     * is dropped, and emit suspends while collectors are busy, so every emission runs in
     * viewModelScope rather than on the caller's thread.
     */
    private val mutableState = MutableSharedFlow<AvatarUiState>()
    val uiState: SharedFlow<AvatarUiState> = mutableState

    /**
     * Registering at construction means callbacks arrive for the whole life of the ViewModel;
     * onCleared undoes both registrations.
     */
    init {
        callbackDataSource.addListener(this)
        emitter.addListener(this)
    }

    /**
     * Only the refresh flag is set here; every other field keeps its AvatarUiState default.
     */
    private fun refreshUI() {
        viewModelScope.launch {
            mutableState.emit(
                AvatarUiState(
                    needRefreshCurrentCategory = true,
                )
            )
        }
    }

    /**
     * Hiding the actions and refreshing are launched as two separate coroutines, so the collector
     * receives two distinct states rather than one combined state.
     */
    fun dismissAvatarActions() {
        viewModelScope.launch {
            mutableState.emit(
                AvatarUiState(
                    needShowAvatarActionUI = false,
                )
            )
        }
        refreshUI()
    }

    override fun onAvatarItemSelected(item: AvatarElement) {
        refreshUI()
    }

    override fun onAvatarItemChanged(item: AvatarElement) {
        refreshUI()
    }

    /**
     * The Boolean from remove is returned unchanged, but the selection is reset and a refresh is
     * emitted even when remove returns false.
     */
    fun removeCustomAvatar(item: AvatarElement): Boolean {
        val ret = cusAvatarUseCase.remove(item)
        avatarUseCase.resetSelection()
        refreshUI()
        return ret
    }

    fun applyAvatarItem(item: AvatarElement): Boolean {
        return avatarUseCase.useAvatar(avatar = item)
    }

    fun checkAvatarItem(item: AvatarElement): Boolean {
        return avatarUseCase.isAvatarDownloaded(avatar = item)
    }

    /**
     * For an avatar that is not custom, this returns false and emits nothing. For a custom avatar,
     * it builds the actions, emits the sheet state and returns true.
     */
    fun showAvatarActions(item: AvatarElement): Boolean {

        if (!item.isCustom())
            return false

        // Actions are stored in insertion order: apply, then remove if allowed, then check. Each
        // execute runs its operation, ignores the Boolean result and then dismisses the sheet.
        val actions = mutableListOf<AvatarActionItem>()

        //point1. add default action
        actions.add(
            ApplyAvatarAction(
                execute = {
                    applyAvatarItem(it)
                    dismissAvatarActions()
                }
            )
        )

        //point 2. add the remove action only when the use case allows removal
        if (avatarUseCase.canRemoveAvatar()) {
            actions.add(
                RemoveAvatarAction(
                    execute = {
                        removeCustomAvatar(it)
                        dismissAvatarActions()
                    }
                )
            )
        }

        //point 3. add the check action
        actions.add(
            CheckAvatarAction(
                execute = {
                    checkAvatarItem(it)
                    dismissAvatarActions()
                }
            )
        )

        //point 4. emit the show dialog state
        if (actions.isNotEmpty()) {
            viewModelScope.launch {
                // The state includes the target item and an onCancel that dismisses the sheet, so
                // it can be closed without choosing an action.
                mutableState.emit(
                    AvatarUiState(
                        needShowAvatarActionUI = true,
                        avatarActionState = Zm3DAvaterActionState(
                            targetItem = item,
                            actions = actions,
                            onCancel = {
                                dismissAvatarActions()
                            },
                        )
                    )
                )
            }
        }
        return true
    }

    override fun onCustom3DAvatarChanged(callback: Custom3DAvatarCallback) {
        super.onCustom3DAvatarChanged(callback)
    }

    /**
     * A null item opens the editor with only the show flag set. Otherwise the item's type and
     * index are added to the state.
     */
    override fun launchCreateAvatarUI(item: AvatarElement?) {

        ZMLog.d(TAG, "launchCreateAvatarUI(), item=$item")

        viewModelScope.launch {
            if (item == null) {
                mutableState.emit(
                    AvatarUiState(
                        needShowAvatarEditUI = true,
                    )
                )
            } else {
                mutableState.emit(
                    AvatarUiState(
                        needShowAvatarEditUI = true,
                        avatarType = item.getType(),
                        avatarIndex = item.getIndex(),
                    )
                )
            }
        }
    }

    /**
     * Both listeners are unregistered so that the sources stop calling this ViewModel once it is
     * cleared.
     */
    override fun onCleared() {
        callbackDataSource.removeListener(this)
        emitter.removeListener(this)
        super.onCleared()
    }

    override fun onCustom3DAvatarElementDownloaded(result: Boolean, type: Int, index: Int, lastElement: Int) {
        super.onCustom3DAvatarElementDownloaded(result, type, index, lastElement)
    }

    override fun onVideoFilterItemDownloaded(filterItem: VideoFilterItem) {
        super.onVideoFilterItemDownloaded(filterItem)
    }

    override fun onVideoFilterItemSelected(filterItem: VideoFilterItem) {
        super.onVideoFilterItemSelected(filterItem)
    }

    override fun onFaceMakeupDataDownloaded(result: Boolean, type: Int, index: Int, category: Int) {
        // only category 5 is handled by this screen
        if (category != 5) {
            return
        }
        ZMLog.d(
            TAG,
            "onFaceMakeupDataDownloaded() called with: result = [$result], type = [$type], index = [$index], category = [$category]"
        )
        // Only a successful download selects the avatar at that type and index. The refresh is
        // emitted either way, so the list is redrawn after a failed download as well.
        if (result) {
            avatarUseCase.selectAvatar(type, index)
        }
        refreshUI()
    }

    override fun onFaceMakeupItemSelected(makeupData: FaceMakeupData?) {
        super.onFaceMakeupItemSelected(makeupData)
    }

    override fun onFaceMakeupItemChanged(makeupData: FaceMakeupData?) {
        super.onFaceMakeupItemChanged(makeupData)
    }

    override fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result: Boolean) {
        ZMLog.d(TAG, "onCustom3DAvatarAllElementsInDefaultComponentDownloaded() called, result=$result")
        // On success, the use case is told that the default components have been applied. The
        // refresh follows whatever the result.
        if (result) {
            cusAvatarUseCase.onCustom3DAvatarDefaultsApplied()
        }
        refreshUI()
    }

    override fun onCustom3DAvatarAllElementsInAvatarDownloaded(result: Boolean, type: Int, index: Int) {
        ZMLog.d(
            TAG,
            "onCustom3DAvatarAllElementsInDefaultComponentDownloaded() called, result=$result, type=$type, index=$index"
        )
        // This has the same pattern as the face makeup download: select only on success, then
        // always refresh.
        if (result) {
            avatarUseCase.selectAvatar(type, index)
        }
        refreshUI()
    }

    class ViewModelFactory(
        val callbackDataSource: CallbackDataSource,
        val avatarUseCase: AvatarUseCase,
        val cusAvatarUseCase: CustomAvatarUseCase,
        val emitter: VideoEffectsEmitter,
    ) : ViewModelProvider.Factory {
        /**
         * The same ViewModel type is built whatever modelClass is requested, and it is cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return Zm3DAvatarViewModel(
                callbackDataSource,
                avatarUseCase,
                cusAvatarUseCase,
                emitter,
            ) as T
        }
    }

}
