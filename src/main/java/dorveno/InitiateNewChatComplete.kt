/*
 * Event telling whether a new chat started, with its chat and optional error resource id.
 */
package dorveno

import com.zoho.livechat.android.models.SalesIQChat

internal data class InitiateNewChatComplete(
    @JvmField val isSuccess: Boolean,
    @JvmField val chat: SalesIQChat?,
    val errorStringResId: Int? = null
) : DorveNoEvent()
