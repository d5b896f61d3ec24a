/*
 * Turns a group deep link into an open-message action once its session info has been fetched.
 * requestToJoinGroup starts the fetch, and handleJoinResult runs in the fetch callback. That
 * callback reads and clears DeepLinkViewModel.pendingAction and writes
 * DeepLinkViewModel.openAction, both held on the class and shared by every model instance.
 */
package com.belrozo.videobox.deeplink

import com.belrozo.videobox.deeplink.DeepLinkViewModel.ActionType
import com.belrozo.videobox.deeplink.DeepLinkViewModel.DeepLinkAction
import com.belrozo.videobox.deeplink.DeepLinkViewModel.ErrorType
import com.belrozo.videobox.listener.CallbackResult
import us.zoom.proguard.SingleEvent

private object DeepLinkViewModelRequestToJoinGroup {
    fun requestToJoinGroup(model: DeepLinkViewModel, sessionId: String?) {
        // A null session id returns at once, so no fetch starts.
        val sessId = sessionId ?: return
        model.chatInfoRepository.fetchSessionInfo(sessId) { fetchedSessId, result ->
            handleJoinResult(model, fetchedSessId, result)
        }
    }

    private fun handleJoinResult(
        model: DeepLinkViewModel,
        sessionId: String?,
        result: CallbackResult
    ) {
        // Success needs a non-ERROR result and a pending action. Its missing timestamp becomes 0
        // and missing isGroup becomes true, and the action is then cleared. Failure clears
        // openAction and posts NoChannel.
        if (result != CallbackResult.ERROR && DeepLinkViewModel.pendingAction != null) {
            sessionId?.also { model.chatInfoRepository.clearSession(it) }

            DeepLinkViewModel.openAction =
                DeepLinkAction(
                    ActionType.OpenGroupMessage,
                    DeepLinkViewModel.pendingAction?.jid,
                    DeepLinkViewModel.pendingAction?.sessionId,
                    timestamp = DeepLinkViewModel.pendingAction?.timestamp ?: 0L,
                    isGroup = DeepLinkViewModel.pendingAction?.isGroup ?: true
                )

            DeepLinkViewModel.pendingAction = null
        } else {
            DeepLinkViewModel.openAction = null
            model.errorLiveData.postValue(SingleEvent(ErrorType.NoChannel))
        }
    }
}
