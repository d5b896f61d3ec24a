package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import json.JsonKey

@Keep
class Channel {

    /**
     * Nullable with a null default, so a payload that omits "enabled" leaves it null rather than
     * false; read null as "not sent", not as disabled.
     */
    @JsonKey("enabled")
    private val enabled: Boolean? = null

    /**
     * Fields are private with no accessors here, so only code that reads them reflectively (such
     * as the JSON layer) sees their values.
     */
    @Keep
    data class Rating(
        @JsonKey("image_type") private val imageType: Int?,
        @JsonKey("timeout") private val timeout: StatusRepresentation?,
        @JsonKey("review") private val review: StatusRepresentation?,
    )

    @Keep
    data class AgentInfo(
        @JsonKey("enabled") private val enabled: Boolean?,
        @JsonKey("photo") private val photo: Boolean?,
        @JsonKey("title") private val title: Boolean?,
        @JsonKey("work_hours") private val workHours: Boolean?,
    )

    @Keep
    data class StatusRepresentation(
        @JsonKey("enabled") private val enabled: Boolean?,
        @JsonKey("status") private val status: String?,
    )

    /**
     * Unlike the other nested types, both fields are public, so callers can read the timeout
     * settings directly.
     */
    @Keep
    data class Timeout(
        @JsonKey("enabled") val enabled: Boolean?,
        @JsonKey("timeout") val timeout: Int?,
    )

    @Keep
    class Chat {

        @JsonKey("labels")
        private val labels: Labels? = null

        @JsonKey("greeting")
        private val greeting: Greeting? = null

        @JsonKey("feedback")
        private val feedback: Feedback? = null

        @JsonKey("rating")
        private val rating: Rating? = null

        @JsonKey("messages")
        private val messages: Messages? = null

        /**
         * This AgentsBusy is Chat.AgentsBusy (message/response), not Messages.AgentsBusy
         * (channel/enabled/text); the two share a name but map different JSON shapes.
         */
        @JsonKey("agents_busy")
        val agentsBusy: AgentsBusy? = null

        @Keep
        data class Feedback(
            @JsonKey("enabled") val enabled: Boolean?,
            @JsonKey("message") val message: String?,
        )

        @Keep
        data class Greeting(
            @JsonKey("enabled") val enabled: Boolean?,
            @JsonKey("message") val message: String?,
        )

        @Keep
        data class Labels(
            @JsonKey("feedback") val feedback: String?,
            @JsonKey("feedback_and_rating") val feedbackAndRating: String?,
            @JsonKey("rating") val rating: String?,
        )

        /**
         * Each list holds one entry per channel, told apart by its "channel" string; a missing key
         * gives null, not an empty list.
         */
        @Keep
        data class Messages(
            @JsonKey("agents_busy") val agentsBusy: List<AgentsBusy>?,
            @JsonKey("chat_transfer") val chatTransfer: List<ChatTransfer>?,
        ) {
            @Keep
            data class ChatTransfer(
                @JsonKey("channel") val channel: String?,
                @JsonKey("enabled") val enabled: Boolean?,
                @JsonKey("text") val text: String?,
            )

            @Keep
            data class AgentsBusy(
                @JsonKey("channel") val channel: String?,
                @JsonKey("enabled") val enabled: Boolean?,
                @JsonKey("text") val text: String?,
            )
        }

        /**
         * AgentsBusy, AgentsEngaged and AgentsOffline have the same message/response shape but
         * stay separate types, so one cannot be passed where another is expected.
         */
        @Keep
        data class AgentsBusy(
            @JsonKey("message") val message: String?,
            @JsonKey("response") val response: String?,
        )

        @Keep
        data class AgentsEngaged(
            @JsonKey("message") val message: String?,
            @JsonKey("response") val response: String?,
        )

        @Keep
        data class AgentsOffline(
            @JsonKey("message") val message: String?,
            @JsonKey("response") val response: String?,
        )

        @Keep
        data class CustomCss(
            @JsonKey("enabled") val enabled: Boolean?,
            @JsonKey("file_name") val fileName: String?,
            @JsonKey("url") val url: String?,
        )
    }
}
