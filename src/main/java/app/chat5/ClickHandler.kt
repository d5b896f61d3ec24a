/*
 * A single click listener whose integer type selects one of five behaviours, with the meaning and
 * casts of target and arg1..arg3 depending on that type. Type 0 applies a track override on a
 * media player and dismisses a popup. Type 1 toggles playback of an audio attachment, after
 * refreshing the progress of another attachment marked as playing. Type 2 starts an audio download
 * and switches the holder to its download view. Type 3 records a clicked custom action once per
 * message and forwards it to a registered handler, and any other type opens the chat after
 * evaluating click triggers.
 */
package app.chat5

import android.graphics.Color
import android.net.Uri
import android.view.View
import app.cache.ActionCache
import app.callbacks.LauncherCallback
import app.chat.net.AttachmentDownloader
import app.chat.net.DownloadRegistry
import app.chat.net.DownloadState
import app.chat.net.FileCacheHolder
import app.chat.net.FileTransfer
import app.collect.IndexList
import app.core.MediaPlayer2
import app.core.TrackGroupArray
import app.core.TrackOverride
import app.databinding.BubbleViewHolder
import app.launcher.LauncherManager
import app.launcher.LauncherViews
import app.launcher.ToggleCallback
import app.manager.ApplicationManager
import app.messages.ActionCallback
import app.messages.ActivityResultHandler
import app.messages.AttachmentProgressUpdater
import app.chat.ui4.AudioMessageViewHolder
import app.notify.ActionRegistry
import app.notify.CustomAction
import app.notify.NotificationData
import app.triggers.dispatch.TriggerManager
import app.trigger.data.FetchPolicy
import app.trigger.data.TriggerEvaluator
import app.trigger.model.ActionType
import app.util.TimeUtil
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import java.io.File
import java.util.ArrayList
import java.util.Hashtable
import okhttp3.HttpUrl

/**
 * The type must match what the caller stored in target and arg1..arg3, since each branch casts
 * them unchecked; a mismatch throws ClassCastException on click, not at construction.
 */
internal class ClickHandler(private val target: Any?, private val arg1: Any?, private val arg2: Any?, private val arg3: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val item = target as BubbleHolder
                val item1 = arg1 as MediaPlayer2
                val item2 = arg2 as TrackGroupArray
                val item3 = arg3 as SuggestionClickListener
                // Nothing happens unless the player reports command 29 as available; in that case
                // the popup also stays open.
                if(item1.isCommandAvailable(29)) {
                    // New selection parameters are built from the current ones, forcing the chosen
                    // index within the group and clearing the disabled flag for that track type.
                    item1.setTrackSelectionParameters(item1.trackSelectionParameters.buildUpon().setOverride(TrackOverride(item2, IndexList.of(item3.index))).setTypeDisabled(item3.info.group.type, false).build())
                    val trackSelected = item3.label
                    // Only variant 0 writes the chosen label into slot 1 of the owner's label
                    // array; other variants skip that write but still dismiss the popup.
                    when (item.variant) {
                        0 -> {
                            (item.owner.settings.labels as Array<String>)[1] = trackSelected
                        }
                    }
                    item.controller.popup.dismiss()
                }
                return
            }
            1 -> {
                val item = target as AudioMessageViewHolder
                val item1 = arg1 as String
                val item2 = arg2 as Message
                val item3 = arg3 as File
                val previousAudioID = DownloadState.playingId
                // When a different, non-null id is marked as playing, its registered updater (if
                // any) receives its stored progress with the flag true, and the registry is
                // updated for that id.
                if (!(previousAudioID == null || previousAudioID.equals(item1))) {
                    val previousAttachmentUpdation = DownloadRegistry.listeners.get(previousAudioID) as AttachmentProgressUpdater?
                    if (previousAttachmentUpdation != null) {
                        previousAttachmentUpdation.updateProgress(DownloadRegistry.progressOf(previousAudioID), true)
                        DownloadRegistry.update(DownloadRegistry.progressOf(previousAudioID), previousAudioID)
                    }
                }
                // If this id is already playing, the play icon is shown and the transfer gets
                // position -1; otherwise the pause icon is shown and the transfer starts from the
                // seek bar's progress, e.g. 40 gives FileTransfer(..., 40).
                if (DownloadState.isPlaying(item1)) {
                    item.playIcon.setImageDrawable(item.playDrawable(item.requireContext(), item2.hasComment))
                    FileTransfer(Uri.fromFile(item3), item1, item2.id, -1).start()
                } else {
                    item.playIcon.setImageDrawable(item.pauseDrawable(item.requireContext(), item2.hasComment))
                    FileTransfer(Uri.fromFile(item3), item1, item2.id, item.seekBar.progress).start()
                }
                return
            }
            2 -> {
                val item = target as AudioMessageViewHolder
                val item1 = arg1 as Message
                val item2 = arg2 as HttpUrl.Builder
                val item3 = arg3 as SalesIQChat
                // The file name comes from the attachment's name combined with the message id
                // parsed as a long.
                AttachmentDownloader.getInstance().download(item1.chatId, item1.id, item2, FileCacheHolder.getFileName(item1.attachment.fileName, LiveChatUtil.getLong(item1.id)), item1.attachment.size)
                // The holder switches from play controls to a visible download container with a
                // white download icon and a progress indicator, then binds to the download.
                item.downloadContainer.visibility = View.VISIBLE
                item.playContainer.visibility = View.GONE
                item.downloadIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(item.getContext(), R.drawable.lanlanix_chat_audio_file_download, Color.WHITE))
                item.progressIndicator.visibility = View.VISIBLE
                item.bindDownload(item3, item1)
            }
            3 -> {
                val item = target as ActivityResultHandler
                val item1 = arg1 as String
                val item2 = arg2 as String
                val item3 = arg3 as String
                // Here message holds item.parent and chat holds item.message; the parent supplies
                // the selected index and adapter, while chat.id keys the recorded action.
                val message = item.parent
                val chat = item.message

                // Every recorded map is scanned; null maps are skipped, and a stored entry for
                // this message with the same subtitle, body and sender as arg1, arg2 and arg3 ends
                // the click with nothing recorded or dispatched.
                val inputList = ActionCache.clickedActions
                if (inputList != null && inputList.size > 0) {
                    var counter = 0
                    while (counter < inputList.size) {
                        val outputList = inputList[counter] as Hashtable<String, NotificationData>?
                        if (outputList != null) {
                            val notificationData = outputList[chat.id]
                            if (notificationData != null && notificationData.subtitle.equals(item1) && notificationData.body.equals(item2) && notificationData.sender.equals(item3)) {
                                // Same action is already recorded for this message
                                return
                            }
                        }
                        ++counter
                    }
                }

                // Without a registered handler nothing is recorded, so a later click can still be
                // dispatched once a handler exists.
                if (ActionRegistry.handler != null) {
                    // selectedIndex must be within meta.elements, or this throws before anything
                    // is recorded.
                    val meta = item.meta.elements[message.selectedIndex] as Message.Meta.Element
                    // The three strings are passed in the order arg3, arg2, arg1, with the message
                    // id, the selected element's id and the current time.
                    val notificationData = NotificationData(chat.id, meta.id, item3, item2, item1, null, null, TimeUtil.currentTime(), null)

                    var updatedList = inputList

                    // Each click adds a new single-entry map rather than merging into an existing
                    // one.
                    if (updatedList == null) {
                        updatedList = ArrayList<Hashtable<String, NotificationData>>()
                    }
                    val map = Hashtable<String, NotificationData>()
                    map[chat.id] = notificationData
                    updatedList.add(map)

                    // The list is stored before dispatch, so the action stays recorded even if the
                    // handler throws.
                    ActionCache.clickedActions = updatedList

                    val bundle = CustomAction(meta.id, item3, item2, item1)
                    try {
                        // Any exception from the handler or the adapter refresh is logged and
                        // swallowed; if the handler throws, the refresh is skipped.
                        ActionRegistry.handler.handleCustomAction(bundle, ActionCallback(item, bundle, 4))
                        message.adapter.notifyDataSetChanged()
                    } catch (e : Exception) {
                        LiveChatUtil.log(e)
                    }
                }
            }
            else -> {
                val item = target as LauncherManager
                val mobilistenToggleFAB = arg1 as MobilistenToggleFAB
                val launcherViews = arg2 as LauncherViews
                val view = arg3 as BubbleViewHolder

                val activity = ApplicationManager.currentActivity
                val event: ActionType = ActionType.Clicked
                val apiResult = (TriggerManager.triggerHolder.value as TriggerEvaluator).evaluate(event, null, FetchPolicy.CacheAndPreferences)
                // A successful evaluation counts as matched only when it returns data; a failed
                // one counts as matched only when tracking is disabled, e.g. failure with tracking
                // enabled gives false.
                val isConditionMatched = if (apiResult.isSuccess()) apiResult.getData() != null else !UTSUtil.isTrackingEnabled()
                // The wait flag is set when the condition matched or when the widget-interaction
                // trigger must be awaited.
                LiveChatUtil.openChat(activity, null, false, true, isConditionMatched || UTSUtil.shouldWaitForWidgetInteractionTrigger(), true, null, LauncherCallback(1, launcherViews, view), null)
                app.chat.ui4.V(ToggleCallback(item, view), false)
            }
        }
    }
}
