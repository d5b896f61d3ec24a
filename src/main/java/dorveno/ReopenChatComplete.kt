/*
 * Event telling whether a chat reopened, with its chat and optional error code.
 */
package dorveno

import com.zoho.livechat.android.models.SalesIQChat

internal data class ReopenChatComplete(
    @JvmField val isSuccess: Boolean,
    @JvmField val chat: SalesIQChat?,
    val errorCode: Int? = null
) : DorveNoEvent()
