/*
 * Shows the message sync state in the chat screen, keeping only the newest state. Loading and
 * error update the list's loading indicator. On success the action depends on whether the sync had
 * a message id and whether it was an identifier sync.
 */
package app.chat.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectMessagesSync() {
    chatViewModel.messagesSyncDataStateFlow.collectLatest { messageSyncData ->
        when (messageSyncData.state) {
            NetworkState.State.LOADING -> {
                updateMessageListLoadingState(true, messageSyncData.isIdentifierSync, messageSyncData.isConnected)
            }
            NetworkState.State.SUCCESS -> {
                when {
                    // A successful sync with a message id only stops the loading indicator and
                    // does not remove the message paint.
                    messageSyncData.hasMsgID -> {
                        updateMessageListLoadingState(false, messageSyncData.isIdentifierSync, messageSyncData.isConnected)
                    }
                    else -> {
                        when {
                            // A closed conversation hides loading and requests the device token
                            // with null; otherwise the list stops loading and the current
                            // conversation is passed on.
                            messageSyncData.isIdentifierSync -> {
                                if (chatViewModel.currentConversation.value?.conversation?.isClosed == true) {
                                    showLoading(show = false)
                                    requestDeviceToken(null)
                                }else {
                                    updateMessageListLoadingState(false, messageSyncData.isIdentifierSync, messageSyncData.isConnected)
                                    requestDeviceToken(chatViewModel.currentConversation.value)
                                }
                            }
                            else -> {
                                setLiveChatUtilBusy(false)
                            }
                        }
                        // This runs after both the identifier and non-identifier success branches.
                        chatViewModel.removeMessagePaint()
                    }
                }
            }
            NetworkState.State.ERROR -> {
                updateMessageListLoadingState(false, messageSyncData.isIdentifierSync, messageSyncData.isConnected)
            }
            else -> { }
        }
    }
}
