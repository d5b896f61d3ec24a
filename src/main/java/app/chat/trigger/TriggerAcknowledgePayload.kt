package app.chat.trigger

import com.google.gson.annotations.SerializedName as b_2

/**
 * Gson body acknowledging a trigger; every field is nullable and defaults to null.
 */
data class TriggerAcknowledgePayload(
    @b_2("bot_id")
    val botId: String? = null,
    @b_2("triggered_id")
    val triggeredId: String? = null,
    @b_2("encrypted_visitor_info")
    val encryptedVisitorInfo: String? = null
)
