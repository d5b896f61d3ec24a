package dorveno

import com.zoho.livechat.android.models.SalesIQChat

/** Outcome of leaving the form's call or chat as missed: the chat left, or null when it could not be. */
data class MissedAudioComplete(@JvmField val chat: SalesIQChat?) : DorveNoEvent()
