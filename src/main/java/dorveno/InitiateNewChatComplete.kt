package dorveno

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Outcome of starting a chat; chat is null whenever isSuccess is false.
 */
internal data class InitiateNewChatComplete(
    val isSuccess: Boolean,
    val chat: SalesIQChat?,
    val errorStringResId: Int? = null
) : DorveNoEvent()
