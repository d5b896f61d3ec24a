/*
 * Handles view clicks with one listener type whose action is fixed by the case index given at
 * construction, while the target object supplies what the action works on. Each branch casts the
 * target with an unchecked cast, so a case index paired with the wrong target type throws
 * ClassCastException on the first click. The listener keeps no state of its own and reads the
 * target's current state on every click, such as its adapter position, selection, visibility or
 * player. Any index outside 0 to 28, negative ones included, reaches the last branch and is
 * handled as a tooltip.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.text.method.PasswordTransformationMethod
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.chat.list.ChatListAdapter
import app.chat.list.ChatMatchFilter
import app.chat.messages.ScreenshotHandler
import app.chat.ui3.CheckableRowHolder
import app.chat.ui3.CheckableTextRowHolder
import app.chat.ui3.ModalRefreshTarget
import app.chat.view.CallViewHolder
import app.channel.events.PreferenceCenterAction
import app.channel.events.PreferenceCenterViewModelHost
import app.messagecenter.MessageListEvent
import app.messagecenter.MessageListEventType
import app.messagecenter.SelectAllHandle
import app.schedule.ListUtil
import app.scopes.CoroutineScopes
import callbacks.MessageListCallback
import callbacks.MessageViewCallback
import coroutines.CoroutineLauncher
import manager.ApplicationManager
import player.PlayerDialogController
import player.PlayerSettingsHost
import player.PulseAnimator
import player.TrackOptionViewHolder
import preferences.ItemClickViewHolder
import preferences.SwitchViewHolder
import preferences.ToggleViewHolder
import results.ResultDispatcher
import selection.SelectionPayload
import app.fields.ChipController
import app.fields.ClearableTextField
import textfield.PasswordToggleField
import viewmodel.MessageViewModel
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.messagecenter.ui.view.MessageView
import com.urbanairship.preferencecenter.ui.PreferenceCenterActivity
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.ui.activities.ChatActivity

/**
 * View click action dispatched by [caseIndex].
 */
class SwitchingClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * The clicked view is read only by cases 25, 27, 28 and the last branch; the other cases act
     * on the target alone.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val activity = target as ModalActivity
                // Calls the static helper on the activity, then finishes it, running the exit
                // transition when one is set.
                ModalActivity.C(activity)
                activity.finishAfterTransition()
            }
            // Uses the AppCompat form of finishing after the transition on the image viewer
            // activity.
            1 -> (target as MobilistenImageViewerActivity).supportFinishAfterTransition()
            2 -> (target as ResultDispatcher).dispatch(Unit)
            3 -> {
                val fragment = target as MessageCenterListFragment
                // Both calls are null-safe, so a click on a fragment with no activity does
                // nothing.
                fragment.activity?.onBackPressedDispatcher?.d()
            }
            4 -> {
                val fragment = target as MessageCenterMessageFragment
                fragment.activity?.onBackPressedDispatcher?.d()
            }
            5 -> {
                val view2 = target as MessageListView
                val listener = view2.p
                // With no listener set, the click is dropped and no button event is sent.
                if (listener != null) {
                    (listener as MessageListCallback).onEvent(MessageListEvent(MessageListEventType.BUTTON_CLICKED))
                }
            }
            6 -> {
                val host = (target as SelectAllHandle).messageList
                // Toggles select-all: a full selection is cleared, anything less becomes a full
                // selection. A null adapter fails the equality test and the else branch's let also
                // skips it, so nothing happens.
                if (host.messageAdapter?.isAllSelected() == true) {
                    host.messageAdapter?.let { adapter ->
                        adapter.selectedItems.clear()
                        // The payload lets bound rows update only their checked state instead of
                        // being fully rebound.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, SelectionPayload(false))
                        adapter.selectionListener.onSelectionChanged(emptySet(), adapter.isAllSelected())
                    }
                } else {
                    host.messageAdapter?.let { adapter ->
                        val selectedItems = adapter.selectedItems
                        // Clearing first replaces any partial selection with exactly the items of
                        // the current list.
                        selectedItems.clear()
                        selectedItems.addAll(adapter.currentList)
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, SelectionPayload(true))
                        // toSet gives the listener a copy, so later changes to the adapter's
                        // selection do not show through it.
                        adapter.selectionListener.onSelectionChanged(selectedItems.toSet(), adapter.isAllSelected())
                    }
                }
            }
            7 -> {
                val host = target as MessageView
                val listener = host.B
                if (listener != null) {
                    val viewModel = (listener as MessageViewCallback).owner as MessageViewModel
                    // A null current message id means no message is shown, and no message action
                    // runs.
                    val message: String? = viewModel.currentMessageId.value as String?
                    message?.let { msg -> viewModel.messageActions().handleMessageId(msg) }
                }
            }
            8 -> (target as PreferenceCenterActivity).finish()
            9 -> {
                val view2 = target as PreferenceCenterViewModelHost
                view2.viewModel().handle(PreferenceCenterAction)
            }
            10 -> {
                val holder = target as SwitchViewHolder
                // Rows that have no adapter position, for example while being removed, ignore the
                // click.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    holder.switchView.isChecked = !holder.switchView.isChecked
                }
            }
            11 -> {
                val holder = target as ItemClickViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    // The callback receives the row's adapter position, which has just been
                    // checked to be valid.
                    holder.onItemClick.invoke(holder.adapterPosition)
                }
            }
            12 -> {
                val holder = target as ToggleViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    holder.toggleSwitch.isChecked = !holder.toggleSwitch.isChecked
                }
            }
            13 -> (target as ModalRefreshTarget).refresh()
            14 -> {
                val holder = target as CheckableRowHolder
                // Unlike cases 10 to 12, this toggle runs without an adapter-position check.
                holder.checkButton.isChecked = !holder.checkButton.isChecked
            }
            15 -> {
                val holder = target as CheckableTextRowHolder
                val selectionStart: Int = holder.textView.selectionStart
                val selectionEnd: Int = holder.textView.selectionEnd
                // Both ends are -1 only when the text view has no selection, so a click made while
                // text is selected leaves the button unchanged.
                if (selectionStart == -1 && selectionEnd == -1) {
                    holder.compoundButton.isChecked = !holder.compoundButton.isChecked
                }
            }
            16 -> {
                val host = target as ClearableTextField
                val editText = host.editText
                // A host with no edit text ignores the click; otherwise the text is emptied and
                // the host refreshes its state.
                if (editText != null) {
                    editText.text?.clear()
                    host.updateState()
                }
            }
            17 -> (target as ChipController).onIconClicked()
            18 -> {
                val host = target as PasswordToggleField
                // The cursor position is saved before the transformation method changes, because
                // changing it resets the text and can move the cursor. A missing password field
                // ends the click here.
                val cursorOffset: Int = host.passwordField?.selectionEnd ?: return
                host.passwordField?.apply {
                    // A masked field becomes plain text by removing the method; an unmasked one
                    // gets the password mask.
                    transformationMethod = if (host.passwordField?.transformationMethod is PasswordTransformationMethod) {
                        null
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                }
                // Restores the saved cursor only when there was one; -1 means no selection.
                if (cursorOffset >= 0) {
                    host.passwordField?.setSelection(cursorOffset)
                }
                host.refreshToggle()
            }
            19 -> {
                val holder = target as CallViewHolder
                val currentChat = holder.chat
                // Only a non-null chat whose status is 4 or 3 reacts; any other row ignores the
                // click.
                if (currentChat != null && currentChat.status == 4 ||
                    currentChat != null && currentChat.status == 3
                ) {
                    // Expects the row's parent to be a RecyclerView whose adapter is a
                    // ChatListAdapter.
                    val adapter = (holder.itemView.parent as RecyclerView).adapter as ChatListAdapter
                    val constraintLayout = holder.itemView.parent as ViewGroup
                    val selectedChat = adapter.selectedChat
                    // Collapse the row of the previously selected chat before selecting this one.
                    if (selectedChat?.chid != null && selectedChat.chid != currentChat.chid) {
                        val index: Int = ListUtil.indexOf(adapter.chats, ChatMatchFilter(adapter, 1))
                        // Returns null when that row is not attached, for example scrolled off,
                        // and then nothing is collapsed.
                        val viewHolder = (constraintLayout as RecyclerView).findViewHolderForAdapterPosition(index)
                        if (viewHolder is CallViewHolder) {
                            viewHolder.collapse()
                        }
                    }
                    // The adapter records this chat as selected before its row changes state.
                    adapter.selectedChat = currentChat
                    // The actions group's visibility decides the toggle: GONE expands the row,
                    // anything else collapses it, so a second click on the same row closes it.
                    if ((holder.binding.actionsGroup as Group).visibility == View.GONE) {
                        holder.expand()
                    } else {
                        holder.collapse()
                    }
                }
            }
            20 -> {
                val view2 = target as View
                val windowManager: WindowManager = ApplicationManager.currentActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // Removes the clicked overlay view from the current activity's window at once.
                windowManager.removeViewImmediate(view2)
                // The flag passed to the screenshot handler is true whenever the current activity
                // is not a ChatActivity.
                val showingQuotePicker: Boolean = ApplicationManager.currentActivity !is ChatActivity
                // The screenshot handler runs on the IO scope, and the overlay is then marked as
                // detached.
                CoroutineLauncher.launch(CoroutineScopes.ioScope, null, null, { ScreenshotHandler(showingQuotePicker)() }, 3)
                ApplicationManager.setOverlayAttached(false)
            }
            21 -> {
                val controller = target as PlayerDialogController
                // Flips the controller's toggle to the opposite of its current value.
                controller.updateToggleState(!controller.toggleState)
            }
            22 -> {
                val dialogHost = target as PlayerSettingsHost
                val controller = dialogHost.controller
                // Without a player the click does nothing.
                val player = controller.player ?: return
                // Command 29 has to be available before the track selection parameters are changed.
                if (player.isCommandAvailable(29)) {
                    val parameters = controller.player!!.trackSelectionParameters
                    // Applies the rebuilt track-selection parameters, sets label 1 from a string
                    // resource, then closes the settings window.
                    controller.player!!.Z(parameters.a().b(1).j(1, false).a())
                    val listAdapter = controller.settingsAdapter
                    listAdapter.labels[1] = controller.resources.getString(2131952424)
                    controller.settingsWindow.dismiss()
                }
            }
            23 -> {
                val holder = target as TrackOptionViewHolder
                val controller = holder.controller
                // The position picks the menu: 0 shows primaryOptions, 1 shows trackOptions, and
                // any other value, -1 included, closes the window.
                val clickedPosition: Int = holder.bindingAdapterPosition
                val source = controller.anchorView
                when (clickedPosition) {
                    0 -> controller.showOptions(controller.primaryOptions, source)
                    1 -> controller.showOptions(controller.trackOptions, source)
                    else -> controller.settingsWindow.dismiss()
                }
            }
            24 -> {
                val dialogHost = target as PlayerSettingsHost
                val controller = dialogHost.controller
                // Uses the same player and command check as case 22, but applies a different
                // parameter chain and leaves the labels unchanged.
                val player = controller.player ?: return
                if (player.isCommandAvailable(29)) {
                    val parameters = controller.player!!.trackSelectionParameters
                    controller.player!!.Z(parameters.a().b(3).e().g(null).i().a())
                    controller.settingsWindow.dismiss()
                }
            }
            25 -> {
                val animator = target as PulseAnimator
                // All animations are reset first, so only the one for the clicked view runs; a
                // click on any other id just resets them.
                animator.resetAnimations()
                if (view.id == R.id.obRootPulseView) {
                    animator.pulseAnimator.start()
                } else if (view.id == R.id.obRootStaticView) {
                    animator.staticAnimator.start()
                }
            }
            // Dismisses the media-route dialog target.
            26 -> (target as androidx.mediarouter.app.e_2).dismiss()
            // Passes the dialog and clicked view to the dialog class's static helper; case 28
            // works the same way.
            27 -> WebDialog.c(target as WebDialog, view)
            28 -> DeviceAuthDialog.N6(target as DeviceAuthDialog, view)
            else -> ToolTipPopup.b(target as ToolTipPopup, view)
        }
    }
}
