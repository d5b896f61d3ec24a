package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept so shrinking does not rename or drop these fields; the JsonKey names, not the Kotlin names,
 * must match the payload keys. Every field is nullable, so a key absent from the payload leaves
 * null rather than failing.
 */
@Keep
class Channel(
    @JsonKey("appname")
    val appName: String?,
    @JsonKey("enabled")
    val enabled: Boolean?,
    @JsonKey("modified_time")
    val modifiedTime: String?,
    @JsonKey("waiting_time")
    val waitingTime: String?
) {
    /**
     * Waiting times arrive under two keys with different types: sdk_waiting_time as Long,
     * waiting_time as Int. Channel.waitingTime is a String, so each needs its own parsing.
     */
    @Keep
    data class CallConfigurations(
        @JsonKey("app_name")
        val appName: String?,
        @JsonKey("call_waiting_queue")
        val callWaitingQueue: CallWaitingQueue?,
        @JsonKey("code")
        val code: String?,
        @JsonKey("feedback")
        val feedback: Feedback?,
        @JsonKey("messages")
        val messages: Messages?,
        @JsonKey("modified_time")
        val modifiedTime: String?,
        @JsonKey("operator_on_transfer")
        val operatorOnTransfer: String?,
        @JsonKey("rating")
        val rating: Rating?,
        @JsonKey("sdk_waiting_time")
        val sdkWaitingTime: Long?,
        @JsonKey("show_conversation_question")
        val showConversationQuestion: Boolean?,
        @JsonKey("status_based_fields")
        val statusBasedFields: StatusBasedFields?,
        @JsonKey("waiting_time")
        val waitingTime: Int?
    ) {
        /**
         * A null enabled or size means the key was absent, not false or zero.
         */
        @Keep
        data class CallWaitingQueue(
            @JsonKey("enabled")
            val enabled: Boolean?,
            @JsonKey("size")
            val size: Int?
        )

        @Keep
        data class Feedback(
            @JsonKey("enabled")
            val enabled: Boolean?,
            @JsonKey("message")
            val message: String?
        )

        @Keep
        data class Messages(
            @JsonKey("agents_busy")
            val agentsBusy: String?,
            @JsonKey("agents_engaged")
            val agentsEngaged: String?,
            @JsonKey("offline_response")
            val offlineResponse: String?,
            @JsonKey("waiting")
            val waiting: String?
        )

        /**
         * happy, neutral and sad hold one text per rating choice.
         */
        @Keep
        data class Rating(
            @JsonKey("enabled")
            val enabled: Boolean?,
            @JsonKey("happy")
            val happy: String?,
            @JsonKey("neutral")
            val neutral: String?,
            @JsonKey("sad")
            val sad: String?
        )
    }
}
