/*
 * Converts a group chat into a channel by renaming it and clearing its multi-user-chat flag, and
 * reports progress through LiveData of Event-wrapped states. The caller must call onGroupIdChanged
 * before convertToChannel, because both work on the stored groupId. convertToChannel first posts
 * loading. It then posts an error if the name is taken or the property change cannot be submitted.
 * A submitted change is settled later by the messenger listener, which posts success or an error
 * carrying the action code, but only for actions on this group that the current user started. The
 * listener is registered at construction and removed in onCleared.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IZoomMessengerUIListener
import com.belrozo.videobox.ptapp.SimpleZoomMessengerUIListener
import com.belrozo.videobox.ptapp.mm.GroupAction
import kotlinx.coroutines.launch
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.Event
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ResourceState
import us.zoom.proguard.StringUtils
import us.zoom.proguard.postError
import us.zoom.proguard.postLoading
import us.zoom.proguard.postSuccess
import us.zoom.videomeetings.R

class MMConvertToChannelViewModel : ViewModel() {

    /**
     * Empty until onGroupIdChanged runs; renameGroup returns false for a blank id, so converting
     * before that posts error "10".
     */
    private var groupId: String = ""
    /**
     * Receives loading and early failures from convertToChannel, and the final outcome from the
     * messenger listener.
     */
    private val convertResult = MutableLiveData<Event<ResourceState<String>>>()
    private val topicName = MutableLiveData<String>()
    /**
     * Set only by resolveTopicName, and only when the group has a chat topic.
     */
    private val displayName = MutableLiveData<String>()
    private val messengerListener: IZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {

            override fun onGroupAction(
                groupAction: Int,
                action: GroupAction,
                operatorUserId: String?,
                messengerInst: MessengerInstance
            ) {

                // Group actions arrive for every group, so those for other groups are ignored.
                if (!StringUtils.isSameString(action.groupId, this@MMConvertToChannelViewModel.groupId)) {
                    return
                }
                val zoomMessenger =
                    ChatSessionManager.getInstance().zoomMessenger ?: return
                val myself = zoomMessenger.myself ?: return
                // Only actions the current user started count as the result of this conversion, so
                // changes others make to the same group do not settle it.
                if (!StringUtils.isSameString(myself.jid, action.actionOwnerId)) {
                    return
                }
                // A code of 0 is success; any other code becomes the error text, so code 5 posts
                // error "5".
                if (groupAction == 0) {
                    convertResult.postSuccess()
                } else {
                    convertResult.postError(groupAction.toString())
                }
            }
        }

    init {
        // Kept for the whole ViewModel life so the outcome of the asynchronous property change is
        // caught; removeListener in onCleared matches it.
        ChatSessionManager.getInstance().messengerUIListenerMgr.addListener(messengerListener)
    }

    /**
     * Returns "" when the messenger or group is missing. With a chat topic, the group display name
     * is both returned and posted to displayName; otherwise the helper's name (true, 3) is
     * returned and displayName is left untouched.
     */
    private fun resolveTopicName(
    ): String {
        val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger ?: return ""
        val group = zoomMessenger.getGroupById(groupId) ?: return ""
        return if (group.hasChatTopic()) {
            group.getGroupDisplayName(null).also {
                displayName.postValue(it.orEmpty())
            }
        } else {
            group.getChatTopicDisplayNameListHelper(true, 3)
        }.orEmpty()
    }

    fun getConvertResult(): LiveData<Event<ResourceState<String>>> {
        return convertResult
    }

    fun getDisplayName(): LiveData<String> {
        return displayName
    }

    fun getTopicName(): LiveData<String> {
        return topicName
    }

    fun convertToChannel(name: String) {

        viewModelScope.launch {
            convertResult.postLoading()

            val messenger = ChatSessionManager.getInstance().zoomMessenger
            if (messenger != null) {
                // A name that is already taken is rejected before any change is sent.
                if (!messenger.checkChannelNameExists(name)) {
                    // False means nothing was sent: blank id or name, missing messenger or group,
                    // a group that is not a multi-user chat, or modifyGroupProperty returned
                    // false. True leaves the result to the listener.
                    if (!this@MMConvertToChannelViewModel.renameGroup(groupId, name)) {
                        convertResult.postError(
                            "10"
                        )
                    }
                } else {
                    // the error carries the id of the string resource
                    convertResult.postError(
                        R.string.zm_mm_create_same_group_name_error_59554.toString()
                    )
                }
            } else {
                // With no messenger available the rename cannot be made, so it is reported as failed.
                convertResult.postError(
                    "10"
                )
            }
        }
    }

    /**
     * Stores the id first because resolveTopicName reads the field; postValue allows calls off the
     * main thread.
     */
    fun onGroupIdChanged (groupId: String) {
        this@MMConvertToChannelViewModel.groupId = groupId
        topicName.postValue(resolveTopicName())
    }

    private fun renameGroup(groupId: String, displayName: String): Boolean {
        if (groupId.isBlank() || displayName.isBlank()) {
            return false
        }
        val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger ?: return false
        val details =
            zoomMessenger.getGroupById(groupId) ?: return false
        var property = details.groupProperty
        if (property == null || !property.isMuc) {
            return false
        }
        val builder = property.toBuilder()
        // The rebuilt property carries the new name, keeps the description and classification id
        // from the group, and clears the multi-user-chat flag.
        property = builder.setName(displayName).setDesc(details.groupDesc)
            .setClassificationID(details.groupClassificationID).setIsMuc(false).build()
        return zoomMessenger.modifyGroupProperty(groupId, property)
    }

    override fun onCleared() {
        // Removing the listener here stops the messenger from calling into a cleared ViewModel.
        ChatSessionManager.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        super.onCleared()
    }
}
