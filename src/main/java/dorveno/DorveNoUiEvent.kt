package dorveno

import com.zoho.livechat.android.models.SalesIQChat

/** Outcome of a pre-chat form's submit as a call: the chat made for it, or null when none was. */
data class DorveNoUiEvent(@JvmField val chat: SalesIQChat?) : DorveNoEvent()
