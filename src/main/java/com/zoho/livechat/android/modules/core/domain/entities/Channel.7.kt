package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import json.JsonKey

@Keep
class Channel internal constructor() {

    @JsonKey("enabled")
    private val enabled: Boolean? = null

    /**
     * The internal constructor stops code outside this module from building instances. Only the
     * nested types carry data here.
     */
    @Keep
    class CallConfigurations internal constructor() {

        @Keep
        data class StatusBasedFields(
            @JsonKey("web")
            val web: Web?
        ) {
            /**
             * Fields shown when agents are offline and when they are online are kept in two
             * separate lists. Either list may be null or empty.
             */
            @Keep
            data class Web(
                @JsonKey("offline")
                val offline: List<Offline>?,
                @JsonKey("online")
                val online: List<Online>?
            ) {
                /**
                 * Offline and Online declare the same fields and JSON keys. A key added or renamed
                 * in one must also change in the other, or the two states will parse differently.
                 */
                @Keep
                data class Offline(
                    @JsonKey("approved")
                    val approved: Boolean?,
                    @JsonKey("enabled")
                    val enabled: Boolean?,
                    @JsonKey("id")
                    val id: String?,
                    @JsonKey("index")
                    val index: Int?,
                    @JsonKey("mandatory")
                    val mandatory: Boolean?,
                    @JsonKey("maxlength")
                    val maxlength: Int?,
                    @JsonKey("name")
                    val name: String?,
                    @JsonKey("options")
                    val options: List<Any?>?,
                    @JsonKey("placeholder")
                    val placeholder: String?,
                    @JsonKey("question")
                    val question: String?,
                    @JsonKey("type")
                    val type: String?,
                    @JsonKey("visibility")
                    val visibility: String?
                )

                @Keep
                data class Online(
                    @JsonKey("approved")
                    val approved: Boolean?,
                    @JsonKey("enabled")
                    val enabled: Boolean?,
                    @JsonKey("id")
                    val id: String?,
                    @JsonKey("index")
                    val index: Int?,
                    @JsonKey("mandatory")
                    val mandatory: Boolean?,
                    @JsonKey("maxlength")
                    val maxlength: Int?,
                    @JsonKey("name")
                    val name: String?,
                    @JsonKey("options")
                    val options: List<Any?>?,
                    @JsonKey("placeholder")
                    val placeholder: String?,
                    @JsonKey("question")
                    val question: String?,
                    @JsonKey("type")
                    val type: String?,
                    @JsonKey("visibility")
                    val visibility: String?
                )
            }
        }
    }

    @Keep
    class Chat internal constructor() {

        /**
         * The Kotlin names use camelCase while the JSON keys use snake_case. Renaming a property
         * is safe, but editing the key string changes which JSON field is read.
         */
        @JsonKey("show_operator_image")
        private val showOperatorImage: Boolean? = null

        @JsonKey("show_conversation_question")
        private val showConversationQuestion: Boolean? = null

        @JsonKey("siq_share_screen")
        private val siqShareScreen: Boolean? = null

        @JsonKey("agents_engaged")
        private val agentsEngaged: AgentsEngaged? = null

        @JsonKey("messages")
        private val messages: Messages? = null

        @JsonKey("rating")
        private val rating: Rating? = null

        @JsonKey("agents_busy")
        private val agentsBusy: AgentsBusy? = null

        @JsonKey("agents_offline")
        private val agentsOffline: AgentsOffline? = null

        @JsonKey("app_name")
        private val appName: String? = null

        @JsonKey("code")
        private val code: String? = null

        @JsonKey("color")
        private val color: String? = null

        @JsonKey("custom_css")
        private val customCss: CustomCss? = null

        @JsonKey("feedback")
        private val feedback: Feedback? = null

        @JsonKey("greeting")
        private val greeting: Greeting? = null

        @JsonKey("labels")
        private val labels: Labels? = null

        @JsonKey("modified_time")
        private val modifiedTime: String? = null

        @JsonKey("mute_sound")
        private val muteSound: Boolean? = null

        @JsonKey("print")
        private val print: Boolean? = null

        @JsonKey("question")
        private val question: String? = null

        @JsonKey("questioner")
        private val questioner: String? = null

        @JsonKey("reaction")
        private val reaction: Reaction? = null

        @JsonKey("show_company_logo")
        private val showCompanyLogo: Boolean? = null

        @JsonKey("size")
        private val size: String? = null

        @JsonKey("thanking_message")
        private val thankingMessage: String? = null

        @JsonKey("theme")
        private val theme: String? = null

        @JsonKey("use_default_color")
        private val useDefaultColor: Boolean? = null

        @JsonKey("waiting_message")
        private val waitingMessage: String? = null
    }
}
