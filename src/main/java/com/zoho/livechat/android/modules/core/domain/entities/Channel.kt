/*
 * Holds the settings of one chat channel as bound from a JSON payload. Each constructor property
 * names, through b_2, the key it is read from, and nested data classes mirror nested objects in
 * the same way. All constructor values are nullable, so an absent key leaves null and each reader
 * decides what null means. A few derived members sit on top of the raw fields: the department
 * lists are re-sorted on every read, the widget type and audio-recording checks interpret raw
 * values, and the brand logo URL is gated on a chat flag. hashCode and toString are written by
 * hand, while equals stays the generated one.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import app.network.adapter.JsonStatusExtractor
import app.support.StringUtils
import com.google.gson.r_2
import com.zoho.livechat.android.modules.common.domain.entities.Form
import encoding.Payload
import com.google.gson.JsonObject as o
import json.JsonKey as b_2

@Keep
data class Channel(
    @b_2("abusive_content_moderation")
    val abusiveContentModeration: AbusiveContentModeration?,
    @b_2("allow_chat_reopen")
    val allowChatReopen: Boolean?,
    @b_2("allow_multiple_live_chat")
    val allowMultipleLiveChat: Boolean?,
    @b_2("app_id")
    val appId: String?,
    @b_2("appname")
    val appName: String?,
    @b_2("article_css_url")
    val articleCssUrl: String?,
    @b_2("article_css_version")
    val articleCssVersion: String?,
    @b_2("bundle_name")
    val bundleName: String?,
    @b_2("call")
    val callConfigurations: CallConfigurations?,
    @b_2("call_departments")
    private val _callDepartments: List<Department>?,
    @b_2("call_recording")
    val callRecording: Boolean?,
    @b_2("call_status")
    val callStatus: Boolean?,
    @b_2("cdn")
    val cdn: CDN?,
    @b_2("chat")
    val chat: Chat?,
    @b_2("chat_assignment")
    val chatAssignment: String?,
    @b_2("chat_end_screen_text")
    val chatEndScreenText: String? = null,
    @b_2("chat_waiting_queue")
    val chatWaitingQueue: ChatWaitingQueue?,
    @b_2("color")
    val color: String?,
    @b_2("company_name")
    val companyName: String?,
    @b_2("components")
    val components: List<String>?,
    @b_2("consent_banner_content")
    val consentBannerContent: String?,
    @b_2("contact")
    val contact: Contact?,
    @b_2("conversation_email_text")
    val conversationEmailText: String? = null,
    @b_2("cookie_preference")
    val cookiePreference: String?,
    @b_2("created_by")
    val createdBy: String?,
    @b_2("created_time")
    val createdTime: String?,
    @b_2("creator")
    val creator: Creator?,
    @b_2("credit_card_masking")
    val creditCardMasking: CreditCardMasking?,
    @b_2("departments")
    private val _chatDepartments: List<Department>?,
    @b_2("dynamic_configurations")
    val dynamicConfigurations: DynamicConfigurations?,
    @b_2("enabled")
    val enabled: Boolean?,
    @b_2("expire_at")
    val expireAt: Long?,
    @b_2("font")
    val font: String?,
    @b_2("form_type")
    val formType: Form.Type?,
    @b_2("form_fields_auto_pick_enabled")
    val formFieldsAutoPickEnabled: Boolean?,
    @b_2("hide_when_offline")
    val hideWhenOffline: Boolean?,
    @b_2("homepage_configs")
    val homepageConfigs: HomepageConfigs?,
    @b_2("id")
    val id: String?,
    @b_2("idle_chat_end")
    val idleChatEnd: IdleChatEnd?,
    @b_2("integrations")
    val integrations: List<String>?,
    @b_2("is_app_enabled")
    val isAppEnabled: Boolean?,
    @b_2("is_business_hours_enabled")
    val isBusinessHoursEnabled: String?,
    @b_2("is_enabled")
    val isEnabled: Boolean?,
    @b_2("jwt_authentication")
    val jwtAuthentication: JwtAuthentication?,
    @b_2("language")
    val language: String?,
    @b_2("license_info")
    val licenseInfo: LicenseInfo?,
    @b_2("logo_url")
    val logoUrl: String?,
    @b_2("lsid")
    val lsid: String?,
    @b_2("mail_transcript")
    val mailTranscript: Boolean?,
    @b_2("mask_visitor_ip")
    val maskVisitorIp: Boolean?,
    @b_2("max_conversation_length")
    val maxConversationLength: Int? = null,
    @b_2("media")
    val media: Media?,
    @b_2("message_actions")
    val messageActions: MessageActions?,
    @b_2("message_limit")
    val messageLimit: Int?,
    @b_2("missed_chat_end")
    val missedChatEnd: MissedChatEnd?,
    @b_2("missed_chat_prompt")
    val missedChatPrompt: String?,
    @b_2("modified_time")
    val modifiedTime: String?,
    @b_2("modifier")
    val modifier: Modifier?,
    @b_2("notifications")
    val notifications: Notifications?,
    @b_2("notify_cookies")
    val notifyCookies: NotifyCookies?,
    @b_2("notify_googletranslator_usage")
    val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?,
    @b_2("notify_terms")
    val notifyTerms: NotifyTerms?,
    @b_2("offline_content")
    val offlineContent: OfflineContent?,
    @b_2("online_content")
    val onlineContent: OnlineContent?,
    @b_2("portal_config")
    val portalConfig: PortalConfig?,
    @b_2("privacy")
    val privacy: Boolean?,
    @b_2("read_receipt")
    val readReceipt: Boolean?,
    @b_2("recording")
    val recording: Recording?,
    @b_2("reply_time")
    val replyTime: String?,
    @b_2("require_email")
    val requireEmail: Boolean?,
    @b_2("require_name")
    val requireName: Boolean?,
    @b_2("require_phone")
    val requirePhone: Boolean?,
    @b_2("require_phone_period")
    val requirePhonePeriod: Int?,
    @b_2("require_triggers")
    val requireTriggers: Boolean?,
    @b_2("resource")
    val resource: Resource?,
    @b_2("resources")
    val resources: Resources?,
    @b_2("seasonaltheme_enabled")
    val seasonalthemeEnabled: Boolean?,
    @b_2("share_file")
    val shareFile: Boolean?,
    @b_2("share_screen")
    val shareScreen: Boolean?,
    @b_2("show_brand_logo")
    val showBrandLogo: Boolean?,
    @b_2("show_csat")
    val showCsat: Boolean? = null,
    @b_2("show_emojis")
    val showEmojis: Boolean?,
    @b_2("show_launcher")
    val showLauncher: Boolean?,
    @b_2("show_phone_number")
    val showPhoneNumber: Boolean? = null,
    @b_2("status")
    val status: String?,
    @b_2("test_devices")
    val testDevices: TestDevices?,
    @b_2("track_dnt_websites")
    val trackDntWebsites: Boolean?,
    @b_2("ttr")
    val ttr: Long?,
    @b_2("unique_name")
    val uniqueName: String?,
    @b_2("updated_at")
    val updatedAt: Long?,
    @b_2("version")
    val version: String?,
    @b_2("version_changed")
    val versionChanged: Boolean?,
    @b_2("view_conversation")
    val viewConversation: Boolean?,
    @b_2("visitor_question")
    val visitorQuestion: VisitorQuestion?,
    @b_2("voice_notes_enabled")
    val voiceNotesEnabled: Boolean?,
    @b_2("waiting_time")
    val waitingTime: String?,
    @b_2("waiting_time_config")
    val waitingTimeConfig: WaitingTimeConfig?,
    @b_2("white_labelled")
    val whiteLabelled: Boolean?,
    @b_2("widget")
    val widget: Widget?,
    @b_2("widget_type")
    val widgetType: String?,
    @b_2("window_type")
    val windowType: Int?,
    @b_2("wms_server_url")
    val wmsServerUrl: String?,
    @b_2("chats")
    val chats: Chat? = null
) {

    // Turns the raw top-level widgetType string into a WidgetType by calling
    // WidgetType.fromString. It does not look at widget.widgetType, which is a separate field. Any
    // Exception thrown during the conversion is printed and swallowed, so callers get a value back
    // and never see the failure. Throwables that are not Exceptions are not caught and still
    // propagate.
    fun getWidgetType(): WidgetType {
        try {
            return WidgetType.fromString(widgetType)
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
        // Reached only after fromString has thrown, because the try block returns directly on
        // success.
        return WidgetType.UNKNOWN
    }

    // The companion is empty, but because it exists other code can declare extension members on
    // Channel.Companion and call them as Channel.name.
    companion object

    // The four thresholds come first and have no defaults, so code that builds this class must
    // pass them explicitly. Each is an Int that may be null, and this class does not compare them
    // to anything. The remaining texts and flags default to null, so a payload without them still
    // binds.
    @Keep
    data class AbusiveContentModeration(
        @b_2("enable_as_respondent_threshold")
        val enableAsRespondentThreshold: Int?,
        @b_2("enable_as_visitor_threshold")
        val enableAsVisitorThreshold: Int?,
        @b_2("enable_global_threshold")
        val enableGlobalThreshold: Int?,
        @b_2("enable_warning_threshold")
        val enableWarningThreshold: Int?,
        // Limit is an Int that may be null, so readers must handle a missing limit separately from
        // zero.
        @b_2("action")
        val action: String? = null,
        @b_2("block_user_message")
        val blockUserMessage: String? = null,
        @b_2("close_chat_message")
        val closeChatMessage: String? = null,
        @b_2("content_library")
        val contentLibrary: String? = null,
        @b_2("enabled")
        val enabled: Boolean? = null,
        @b_2("limit")
        val limit: Int? = null,
        @b_2("message_action")
        val messageAction: String? = null,
        @b_2("type")
        val type: String? = null,
        @b_2("warning_message")
        val warningMessage: String? = null,
    )

    // Two flags are bound separately: isEnable from cdn_status and enabled from enabled. A payload
    // may fill either one, and readers must pick which to consult. _mediaFileHashes is private and
    // holds the raw string. The public mediaFileHashes getter has no backing field, so every read
    // decodes the string from Base64 and parses it again. When the raw string is null, the getter
    // returns null without calling either step.
    @Keep
    data class CDN(
        @b_2("cdn_status")
        val isEnable: Boolean?,
        @b_2("cdn_url")
        val url: String?,
        @b_2("media_file_hashes")
        private val _mediaFileHashes: String? = null,
        @b_2("js_static_server")
        val jsStaticServer: String? = null,
        @b_2("css_static_server")
        val cssStaticServer: String? = null,
        @b_2("enabled")
        val enabled: Boolean? = null,
        @b_2("common_static_url")
        val commonStaticUrl: String? = null,
    ) {
        /** The notification sounds served from the CDN; each is cached as its name plus .mp3. */
        enum class NotificationSound { Ringtone, Ping, Buzz, OnHold, Waiting, ShortNotification }

        // The raw hashes string is decoded before being parsed as JSON.
        val mediaFileHashes: r_2? get() = _mediaFileHashes?.let { JsonStatusExtractor.parse(Payload.fromBase64(it)) }

        // Lists the same six constants in the same order as NotificationSound, but the two are
        // distinct enum types. Ordinals and names line up, yet a constant of one cannot be passed
        // where the other is expected. Editing one list does not change the other.
        enum class MediaFile {
            Ringtone,
            Ping,
            Buzz,
            OnHold,
            Waiting,
            ShortNotification
        }
    }

    // Call-side settings bound from the call key. Its callRecording, callStatus and departments
    // are read from keys inside that object and are separate from the top-level callRecording,
    // callStatus and _callDepartments; isAudioCallRecordingEnabled reads only the top-level flag.
    // The departments list here is returned as received, without the sorting the top-level getters
    // apply. Inside this class, Feedback, Messages and Rating resolve to the nested types below,
    // not to Chat's types of the same names.
    @Keep
    data class CallConfigurations(
        @b_2("call_recording")
        val callRecording: Boolean?,
        @b_2("call_status")
        val callStatus: Boolean?,
        @b_2("departments")
        val departments: List<Department>?,
        @b_2("app_name")
        val appName: String? = null,
        @b_2("call_waiting_queue")
        val callWaitingQueue: CallWaitingQueue? = null,
        @b_2("code")
        val code: String? = null,
        @b_2("feedback")
        val feedback: Feedback? = null,
        @b_2("messages")
        val messages: Messages? = null,
        @b_2("modified_time")
        val modifiedTime: String? = null,
        @b_2("operator_on_transfer")
        val operatorOnTransfer: String? = null,
        @b_2("rating")
        val rating: Rating? = null,
        @b_2("sdk_waiting_time")
        val sdkWaitingTime: Long? = null,
        @b_2("show_conversation_question")
        val showConversationQuestion: Boolean? = null,
        @b_2("status_based_fields")
        val statusBasedFields: StatusBasedFields? = null,
        @b_2("waiting_time")
        val waitingTime: Int? = null,
    ) {
        /**
         * A missing size stays null rather than 0, so readers should check for null before
         * treating it as a count.
         */
        @Keep
        data class CallWaitingQueue(
            @b_2("enabled")
            val enabled: Boolean?,
            @b_2("size")
            val size: Int?
        )

        /**
         * Holds the call feedback flag and its text. It has the same two properties as
         * Chat.Feedback but is a separate type.
         */
        @Keep
        data class Feedback(
            @b_2("enabled")
            val enabled: Boolean?,
            @b_2("message")
            val message: String?
        )

        /**
         * One text per call state, each left null when its key is absent from the payload.
         */
        @Keep
        data class Messages(
            @b_2("agents_busy")
            val agentsBusy: String?,
            @b_2("agents_engaged")
            val agentsEngaged: String?,
            @b_2("offline_response")
            val offlineResponse: String?,
            @b_2("waiting")
            val waiting: String?
        )

        /**
         * The happy, neutral and sad keys also appear in Chat.Reaction, under a different type.
         */
        @Keep
        data class Rating(
            @b_2("enabled")
            val enabled: Boolean?,
            @b_2("happy")
            val happy: String?,
            @b_2("neutral")
            val neutral: String?,
            @b_2("sad")
            val sad: String?
        )

        /**
         * Only a web entry is bound; this class has no property for any other key in the object.
         */
        @Keep
        data class StatusBasedFields(
            @b_2("web")
            val web: Web?
        ) {
            /**
             * Offline and Online have identical properties but stay separate types, so the offline
             * list cannot hold Online entries and the online list cannot hold Offline entries.
             */
            @Keep
            data class Web(
                @b_2("offline")
                val offline: List<Offline>?,
                @b_2("online")
                val online: List<Online>?
            ) {
                /**
                 * options is List<Any?>, so its elements arrive untyped and may be null; readers
                 * must check each element's type before using it. index and maxlength are nullable
                 * Ints, so a field without them yields null rather than 0.
                 */
                @Keep
                data class Offline(
                    @b_2("approved")
                    val approved: Boolean?,
                    @b_2("enabled")
                    val enabled: Boolean?,
                    @b_2("id")
                    val id: String?,
                    @b_2("index")
                    val index: Int?,
                    @b_2("mandatory")
                    val mandatory: Boolean?,
                    @b_2("maxlength")
                    val maxlength: Int?,
                    @b_2("name")
                    val name: String?,
                    @b_2("options")
                    val options: List<Any?>?,
                    @b_2("placeholder")
                    val placeholder: String?,
                    @b_2("question")
                    val question: String?,
                    @b_2("type")
                    val type: String?,
                    @b_2("visibility")
                    val visibility: String?
                )

                /**
                 * Mirrors Offline property for property, but as its own type; a change made to one
                 * shape is not carried over to the other.
                 */
                @Keep
                data class Online(
                    @b_2("approved")
                    val approved: Boolean?,
                    @b_2("enabled")
                    val enabled: Boolean?,
                    @b_2("id")
                    val id: String?,
                    @b_2("index")
                    val index: Int?,
                    @b_2("mandatory")
                    val mandatory: Boolean?,
                    @b_2("maxlength")
                    val maxlength: Int?,
                    @b_2("name")
                    val name: String?,
                    @b_2("options")
                    val options: List<Any?>?,
                    @b_2("placeholder")
                    val placeholder: String?,
                    @b_2("question")
                    val question: String?,
                    @b_2("type")
                    val type: String?,
                    @b_2("visibility")
                    val visibility: String?
                )
            }
        }
    }

    // Chat-widget settings. A Channel holds two properties of this type: chat, bound from the chat
    // key, and chats, bound from the chats key. showCompanyLogo here is the flag that
    // brandLogoUrlIfAllowed reads. showOperatorImage is declared in the body rather than the
    // constructor. That keeps it out of the generated equals, hashCode, toString and copy, and
    // copy() always gives it its initializer value of null.
    @Keep
    data class Chat(
        @b_2("default_chat_group_enabled")
        val defaultChatGroupEnabled: Boolean?,
        @b_2("meta_start")
        val metaStart: String?,
        @b_2("meta_stop")
        val metaStop: String?,
        @b_2("agents_busy") val agentsBusy: AgentsBusy? = null,
        @b_2("agents_engaged") val agentsEngaged: AgentsEngaged? = null,
        @b_2("agents_offline") val agentsOffline: AgentsOffline? = null,
        @b_2("app_name") val appName: String? = null,
        @b_2("code") val code: String? = null,
        @b_2("color") val color: String? = null,
        @b_2("custom_css") val customCss: CustomCss? = null,
        @b_2("feedback") val feedback: Feedback? = null,
        @b_2("greeting") val greeting: Greeting? = null,
        @b_2("labels") val labels: Labels? = null,
        @b_2("messages") val messages: Messages? = null,
        @b_2("modified_time") val modifiedTime: String? = null,
        @b_2("mute_sound") val muteSound: Boolean? = null,
        @b_2("print") val print: Boolean? = null,
        @b_2("question") val question: String? = null,
        @b_2("questioner") val questioner: String? = null,
        @b_2("rating") val rating: Rating? = null,
        @b_2("reaction") val reaction: Reaction? = null,
        @b_2("show_company_logo") val showCompanyLogo: Boolean? = null,
        @b_2("show_conversation_question") val showConversationQuestion: Boolean? = null,
        @b_2("siq_share_screen") val siqShareScreen: Boolean? = null,
        @b_2("size") val size: String? = null,
        @b_2("thanking_message") val thankingMessage: String? = null,
        @b_2("theme") val theme: String? = null,
        @b_2("use_default_color") val useDefaultColor: Boolean? = null,
        @b_2("waiting_message") val waitingMessage: String? = null
    ) {
        /** Whether the attender's picture is shown on the visitor's chats. */
        @b_2("show_operator_image")
        val showOperatorImage: Boolean? = null

        // Holds five numbered messages, msg1 to msg5, bound from msg_1 to msg_5, each null when
        // its key is missing. This Rating is unrelated to Channel.Rating and
        // CallConfigurations.Rating.
        @Keep
        data class Rating(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("msg_1") val msg1: String?,
            @b_2("msg_2") val msg2: String?,
            @b_2("msg_3") val msg3: String?,
            @b_2("msg_4") val msg4: String?,
            @b_2("msg_5") val msg5: String?,
        )

        // Holds the same happy, neutral and sad keys as CallConfigurations.Rating, under a
        // separate type.
        @Keep
        data class Reaction(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("happy") val happy: String?,
            @b_2("neutral") val neutral: String?,
            @b_2("sad") val sad: String?,
        )

        // Holds the chat feedback flag and its text.
        @Keep
        data class Feedback(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("message") val message: String?,
        )

        // The greeting text is bound next to its own enabled flag, and this class does not combine
        // the two.
        @Keep
        data class Greeting(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("message") val message: String?,
        )

        // Three label strings, for feedback, rating, and the two together.
        @Keep
        data class Labels(
            @b_2("feedback") val feedback: String?,
            @b_2("feedback_and_rating") val feedbackAndRating: String?,
            @b_2("rating") val rating: String?,
        )

        // Each entry in both lists names a channel and carries its own enabled flag, so a list can
        // hold a different text per channel. Inside this class, AgentsBusy resolves to the nested
        // class below.
        @Keep
        data class Messages(
            @b_2("agents_busy") val agentsBusy: List<AgentsBusy>?,
            @b_2("chat_transfer") val chatTransfer: List<ChatTransfer>?,
        ) {
            /**
             * Holds one transfer text together with the channel it belongs to and its own enabled
             * flag.
             */
            @Keep
            data class ChatTransfer(
                @b_2("channel") val channel: String?,
                @b_2("enabled") val enabled: Boolean?,
                @b_2("text") val text: String?,
            )

            @Keep
            data class AgentsBusy(
                @b_2("channel") val channel: String?,
                @b_2("enabled") val enabled: Boolean?,
                @b_2("text") val text: String?,
            )
        }

        /**
         * AgentsBusy, AgentsEngaged and AgentsOffline have the same message/response shape but
         * stay separate types, so one cannot be passed where another is expected. This AgentsBusy
         * is Chat.AgentsBusy (message/response), not Messages.AgentsBusy (channel/enabled/text).
         */
        @Keep
        data class AgentsBusy(
            @b_2("message") val message: String?,
            @b_2("response") val response: String?,
        )

        // Same message/response shape as AgentsBusy, kept as its own type.
        @Keep
        data class AgentsEngaged(
            @b_2("message") val message: String?,
            @b_2("response") val response: String?,
        )

        // Same message/response shape as AgentsBusy and AgentsEngaged, kept as its own type.
        @Keep
        data class AgentsOffline(
            @b_2("message") val message: String?,
            @b_2("response") val response: String?,
        )

        // fileName and url are independent nullable strings, so either can be present without the
        // other.
        @Keep
        data class CustomCss(
            @b_2("enabled") val enabled: Boolean?,
            @b_2("file_name") val fileName: String?,
            @b_2("url") val url: String?,
        )
    }

    // isEnabled and enabled are bound from different keys, is_enabled and enabled. queuePosition
    // and waitingTime are Boolean flags here, while the top-level Channel.waitingTime is a String,
    // so the shared name does not mean a shared type.
    @Keep
    data class ChatWaitingQueue(
        @b_2("is_enabled")
        val isEnabled: Boolean?,
        @b_2("queue_position")
        val queuePosition: Boolean?,
        @b_2("waiting_time")
        val waitingTime: Boolean?,
        @b_2("enabled") val enabled: Boolean? = null,
        @b_2("size") val size: Int? = null,
    )

    // autoImport is held as a String, and the remaining contact fields default to null.
    @Keep
    data class Contact(
        @b_2("auto_import")
        val autoImport: String?,
        @b_2("address") val address: String? = null,
        @b_2("email") val email: String? = null,
        @b_2("enabled") val enabled: Boolean? = null,
        @b_2("name") val name: String? = null,
        @b_2("phonenumber") val phonenumber: String? = null
    )

    // Has the same shape as Modifier, but with the creation time instead of the modification time.
    @Keep
    data class Creator(
        @b_2("created_time")
        val createdTime: String?,
        @b_2("id")
        val id: String?,
        @b_2("scope")
        val scope: String?,
        @b_2("name") val name: String? = null
    )

    // Three Boolean flags select which parts of a card are masked. supportedRoles is a plain list
    // of strings, and this class does not check it against anything.
    @Keep
    data class CreditCardMasking(
        @b_2("card_number")
        val cardNumber: Boolean?,
        @b_2("cvv_code")
        val cvvCode: Boolean?,
        @b_2("expiry_date")
        val expiryDate: Boolean?,
        @b_2("allow_operator_to_unmask") val allowOperatorToUnmask: Boolean? = null,
        @b_2("consent_banner_content") val consentBannerContent: String? = null,
        @b_2("enabled") val enabled: Boolean? = null,
        @b_2("supported_roles") val supportedRoles: List<String>? = null
    )

    // The pre_chat keys bind to dorveNoEnabled and dorveNoForm. Both form references are nullable
    // Ints. id defaults to null, and chatAndCallDepartments drops any department whose id is null,
    // so such departments appear only in chatDepartments or callDepartments.
    @Keep
    data class Department(
        @b_2("active")
        val active: Boolean?,
        @b_2("im_id")
        val imId: String?,
        @b_2("missed_chat_enabled")
        val missedChatEnabled: Boolean?,
        @b_2("name")
        val name: String?,
        @b_2("post_chat_enabled")
        val postChatEnabled: Boolean?,
        @b_2("post_chat_form")
        val postChatForm: Int?,
        @b_2("pre_chat_enabled")
        val dorveNoEnabled: Boolean?,
        @b_2("pre_chat_form")
        val dorveNoForm: Int?,
        @b_2("visitor_back_enabled")
        val visitorBackEnabled: Boolean?,
        @b_2("visitor_base_enabled")
        val visitorBaseEnabled: Boolean?,
        @b_2("work_hours")
        val workHours: String?,
        @b_2("id")
        val id: String? = null,
        // Whether an operator of the department is online, under the key the department's
        // status has in the common Department entity; null while unknown.
        @b_2("status")
        val isOnline: Boolean? = null,
        // The department's place in the channel's lists (higher first) and whether it is the
        // default one, by which chatDepartments and callDepartments order the departments.
        @b_2("order")
        val order: Int? = null,
        @b_2("is_default")
        val isDefault: Boolean? = null
    )

    // Its key avoidQueueSoundOnHold is camelCase, unlike the snake_case keys elsewhere in this
    // file, so the annotation must keep that exact spelling.
    @Keep
    data class DynamicConfigurations(
        @b_2("avoidQueueSoundOnHold")
        val avoidQueueSoundOnHold: Boolean?
    )

    // articlesCount is a nullable Int and portalUrl is a plain String.
    @Keep
    data class HomepageConfigs(
        @b_2("articles_count")
        val articlesCount: Int?,
        @b_2("portal_url")
        val portalUrl: String?
    )

    // timeout is an Int while timer is a String, and delayTimeInMins is a separate Int whose name
    // gives its unit.
    @Keep
    data class IdleChatEnd(
        @b_2("timeout")
        val timeout: Int?,
        @b_2("timer")
        val timer: String?,
        @b_2("enabled")
        val enabled: Boolean? = null,
        @b_2("delay_time_in_mins")
        val delayTimeInMins: Int? = null
    )

    // publicKey is held as the string received; no parsing or checking happens here.
    @Keep
    data class JwtAuthentication(
        @b_2("jwt_required")
        val jwtRequired: Boolean?,
        @b_2("public_key")
        val publicKey: String?
    )

    // Both dates stay Strings and are never parsed. isExpired is its own flag, so nothing here
    // compares the dates to the current time.
    @Keep
    data class LicenseInfo(
        @b_2("end_date")
        val endDate: String?,
        @b_2("is_expired")
        val isExpired: Boolean?,
        @b_2("start_date")
        val startDate: String?
    )

    // The two map keys and server are plain strings, each null when absent.
    @Keep
    data class Media(
        @b_2("bingmapapikey")
        val bingmapapikey: String?,
        @b_2("googlemapapikey")
        val googlemapapikey: String?,
        @b_2("server")
        val server: String? = null
    )

    // The top-level allowEditMessage and allowDeleteMessage sit alongside per-role Operator and
    // Visitor flags. This class does not combine them, so readers choose which level to consult.
    @Keep
    data class MessageActions(
        @b_2("allow_edit_message")
        val allowEditMessage: Boolean?,
        @b_2("allow_delete_message")
        val allowDeleteMessage: Boolean?,
        @b_2("enabled")
        val enabled: Boolean? = null,
        @b_2("operator")
        val operator: Operator? = null,
        @b_2("visitor")
        val visitor: Visitor? = null
    ) {
        // Has the same delete/edit shape as Visitor but is a separate type, so operator and
        // visitor settings cannot be swapped by mistake.
        @Keep
        data class Operator(
            @b_2("delete")
            val delete: Boolean?,
            @b_2("edit")
            val edit: Boolean?
        )

        // Holds the visitor's delete and edit permissions, kept apart from Operator's.
        @Keep
        data class Visitor(
            @b_2("delete")
            val delete: Boolean?,
            @b_2("edit")
            val edit: Boolean?
        )
    }

    // timeout is an Int while timer is a String.
    @Keep
    data class MissedChatEnd(
        @b_2("timeout")
        val timeout: Int?,
        @b_2("timer")
        val timer: String?,
        // The duration is kept as a String exactly as received.
        @b_2("duration")
        val duration: String? = null,
        @b_2("enabled")
        val enabled: Boolean? = null
    )

    @Keep
    data class Modifier(
        @b_2("modified_time")
        val modifiedTime: String?,
        @b_2("id")
        val id: String?,
        @b_2("scope")
        val scope: String?,
        @b_2("name")
        val name: String? = null
    )

    // Desktop and mobile sound flags plus an overall enabled flag, each nullable.
    @Keep
    data class Notifications(
        @b_2("sound_desktop")
        val soundDesktop: Boolean?,
        @b_2("sound_mobile")
        val soundMobile: Boolean?,
        @b_2("enabled")
        val enabled: Boolean? = null
    )

    // status is the only property without a default. code is an Int, and the button texts come
    // from a nested object.
    @Keep
    data class NotifyCookies(
        @b_2("status")
        val status: Boolean?,
        @b_2("banner_content")
        val bannerContent: String? = null,
        @b_2("button_text")
        val buttonText: ButtonText? = null,
        @b_2("code")
        val code: Int? = null,
        @b_2("link_content")
        val linkContent: String? = null,
        @b_2("link_url")
        val linkUrl: String? = null
    ) {
        /**
         * Holds two button labels bound from text1 and text2.
         */
        @Keep
        data class ButtonText(
            @b_2("text1")
            val text1: String?,
            @b_2("text2")
            val text2: String?
        )
    }

    // status has no default; code and url default to null.
    @Keep
    data class NotifyGoogletranslatorUsage(
        @b_2("status")
        val status: Boolean?,
        @b_2("code")
        val code: Int? = null,
        @b_2("url")
        val url: String? = null
    )

    // status and url must be passed when building in code, while the banner and button texts
    // default to null.
    @Keep
    data class NotifyTerms(
        @b_2("status")
        val status: Boolean?,
        @b_2("url")
        val url: String?,
        @b_2("banner_content")
        val bannerContent: String? = null,
        @b_2("code")
        val code: Int? = null,
        @b_2("negative_button_content")
        val negativeButtonContent: String? = null,
        @b_2("positive_button_content")
        val positiveButtonContent: String? = null
    )
    // Top-level offline texts. Widget declares its own OfflineContent with only action, header and
    // subHeader, and inside Widget that name resolves to the nested type rather than this one.
    @Keep
    data class OfflineContent(
        @b_2("header")
        val header: String?,
        @b_2("message")
        val message: String?,
        @b_2("action")
        val action: String? = null,
        @b_2("sub_header")
        val subHeader: String? = null
    )
    // Adds an optional introMessage object to the header, message, action and subHeader strings.
    @Keep
    data class OnlineContent(
        @b_2("header")
        val header: String?,
        @b_2("message")
        val message: String?,
        @b_2("intro_message")
        val introMessage: IntroMessage? = null,
        // Same shape as OfflineContent but declared separately, so the online and offline texts
        // stay distinct types.
        @b_2("action")
        val action: String? = null,
        @b_2("sub_header")
        val subHeader: String? = null
    ) {
        /**
         * Both intro texts default to null, so an empty intro object binds with both fields null.
         */
        @Keep
        data class IntroMessage(
            @b_2("header_text")
            val headerText: String? = null,
            @b_2("sub_text")
            val subText: String? = null
        )
    }

    // enabled and isEnabled are bound from different keys. chatprivacyconfig and
    // trackingprivacyconfig are Ints, and their policy URLs are Strings. longlastingcookiettl is
    // kept as a String, not a number.
    @Keep
    data class PortalConfig(
        @b_2("enabled")
        val enabled: Boolean?,
        @b_2("is_enabled")
        val isEnabled: Boolean? = null,
        @b_2("chatprivacyconfig")
        val chatprivacyconfig: Int? = null,
        @b_2("chatprivacypolicyurl")
        val chatprivacypolicyurl: String? = null,
        @b_2("isgdprenabled")
        val isgdprenabled: Boolean? = null,
        @b_2("longlastingcookiettl")
        val longlastingcookiettl: String? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("trackingprivacyconfig")
        val trackingprivacyconfig: Int? = null,
        @b_2("trackingprivacypolicyurl")
        val trackingprivacypolicyurl: String? = null,
        // The audio call setting is read from either "audio_call" or "audiocall", so both key
        // spellings in the payload fill the same field.
        @b_2(alternate = ["audiocall"], value = "audio_call")
        val audioCall: String? = null
    )
    // type drives isAudioCallRecordingEnabled, while call and conference each hold their own audio
    // and video flags. The consent messages are plain strings.
    @Keep
    data class Recording(
        @b_2("enabled")
        val enabled: Boolean?,
        @b_2("call")
        val call: Recordings? = null,
        @b_2("conference")
        val conference: Recordings? = null,
        @b_2("call_consent_message")
        val callConsentMessage: String? = null,
        @b_2("screenshare_consent_message")
        val screenshareConsentMessage: String? = null,
        @b_2("type")
        val type: RecordingType? = null
    ){
        /**
         * Both flags default to null, so a call or conference object without them binds with
         * nulls.
         */
        @Keep
        data class Recordings(
            @b_2("audio_recording")
            val audioRecording: Boolean? = null,
            @b_2("video_recording")
            val videoRecording: Boolean? = null
        )

        /**
         * Each constant is annotated through b_2 with its payload spelling.
         * isAudioCallRecordingEnabled counts AudioCall and AudioCallAndScreenShare as recording,
         * and treats DoNotRecord and a null type as not recording.
         */
        enum class RecordingType {
            @b_2("do_not_record")
            DoNotRecord,
            @b_2("audio_call")
            AudioCall,
            @b_2("audio_call_and_screen_share")
            AudioCallAndScreenShare
        }
    }
    // Inside Channel this is the class bound from the resource key. The one nested in Resources is
    // a different type with the same simple name. departments is kept as an unmodelled Gson
    // JsonObject, imported as o, and msg is List<Any>, so both need inspection by the reader. The
    // HC_ContentIcons key binds to the property cONTENTICONS.
    @Keep
    data class Resource(
        @b_2("msg")
        val msg: List<Any>?,
        @b_2("status")
        val status: String?,
        @b_2("HC_ContentIcons")
        val cONTENTICONS: HCCONTENTICONS? = null,
        @b_2("ContentLinks")
        val contentLinks: ContentLinks? = null,
        @b_2("ContentSuggest")
        val contentSuggest: ContentSuggest? = null,
        @b_2("EmojiData")
        val emojiData: EmojiData? = null,
        @b_2("LaunchDelay")
        val launchDelay: LaunchDelay? = null,
        @b_2("Provider")
        val provider: Provider? = null,
        @b_2("SuggestionsIcons")
        val suggestionsIcons: SuggestionsIcons? = null,
        @b_2("SurveyData")
        val surveyData: SurveyData? = null,
        @b_2(value = "departments")
        val departments: o? = null,
        @b_2("use_chat_departments")
        val useChatDepartments: Boolean? = null
    ){
        /**
         * initialDelay is a nullable Int, and this class does not name its unit.
         */
        @Keep
        data class ContentLinks(
            @b_2("enabled")
            val enabled: Boolean? = null,
            @b_2("label")
            val label: String? = null,
            @b_2("initial_delay")
            val initialDelay: Int? = null
        )

        /**
         * Holds an enabled flag and a label, both defaulting to null.
         */
        @Keep
        data class ContentSuggest(
            @b_2("enabled")
            val enabled: Boolean? = null,
            @b_2("label")
            val label: String? = null
        )

        /**
         * minutes is a nullable Int; when the key is absent it stays null, not 0.
         */
        @Keep
        data class LaunchDelay(
            @b_2("enabled")
            val enabled: Boolean? = null,
            @b_2("minutes")
            val minutes: Int? = null
        )

        /**
         * Holds only an enabled flag.
         */
        @Keep
        data class Provider(
            @b_2("enabled")
            val enabled: Boolean? = null
        )

        /**
         * fileSize and version are Strings, not numbers. This file descriptor shape repeats in
         * SuggestionsIcons, EmojiData and SurveyData as separate types.
         */
        @Keep
        data class HCCONTENTICONS(
            @b_2("file_name")
            val fileName: String? = null,
            @b_2("file_size")
            val fileSize: String? = null,
            @b_2("file_url")
            val fileUrl: String? = null,
            @b_2("org_id")
            val orgId: String? = null,
            @b_2("version")
            val version: String? = null
        )

        /**
         * Same file descriptor shape as HCCONTENTICONS, as its own type.
         */
        @Keep
        data class SuggestionsIcons(
            @b_2("file_name")
            val fileName: String? = null,
            @b_2("file_size")
            val fileSize: String? = null,
            @b_2("file_url")
            val fileUrl: String? = null,
            @b_2("org_id")
            val orgId: String? = null,
            @b_2("version")
            val version: String? = null
        )

        /**
         * Same file descriptor shape as HCCONTENTICONS, as its own type.
         */
        @Keep
        data class EmojiData(
            @b_2("file_name")
            val fileName: String? = null,
            @b_2("file_size")
            val fileSize: String? = null,
            @b_2("file_url")
            val fileUrl: String? = null,
            @b_2("org_id")
            val orgId: String? = null,
            @b_2("version")
            val version: String? = null
        )

        /**
         * Same file descriptor shape as HCCONTENTICONS, as its own type.
         */
        @Keep
        data class SurveyData(
            @b_2("file_name")
            val fileName: String? = null,
            @b_2("file_size")
            val fileSize: String? = null,
            @b_2("file_url")
            val fileUrl: String? = null,
            @b_2("org_id")
            val orgId: String? = null,
            @b_2("version")
            val version: String? = null
        )
    }
    // Inside this class, Resource means Resources.Resource, so resources is a list of file entries
    // that carry type and versionChanged, not Channel.Resource objects. jsVersion is the only
    // property without a default.
    @Keep
    data class Resources(
        @b_2("js_version")
        val jsVersion: String?,
        @b_2("resources")
        val resources: List<Resource>? = null,
        @b_2("app_name")
        val appName: String? = null,
        @b_2("article")
        val article: Article? = null,
        @b_2("code")
        val code: String? = null,
        @b_2("faq")
        val faq: Faq? = null
    ){
        /**
         * Each entry carries its own version and versionChanged, separate from the top-level
         * Channel.version and versionChanged.
         */
        @Keep
        data class Resource(
            @b_2("file_name")
            val fileName: String? = null,
            @b_2("file_size")
            val fileSize: String? = null,
            @b_2("file_url")
            val fileUrl: String? = null,
            @b_2("type")
            val type: String? = null,
            @b_2("version")
            val version: String? = null,
            @b_2("version_changed")
            val versionChanged: Boolean? = null
        )

        /**
         * The article's titles default to null, so a missing translation is null, never an empty
         * string.
         */
        @Keep
        data class Article(
            @b_2("allow_likes") val allowLikes: Boolean? = null,
            @b_2("categorial_view") val categorialView: Boolean? = null,
            @b_2("custom_title") val customTitle: CustomTitle? = null,
            @b_2("default_language") val defaultLanguage: DefaultLanguage? = null,
            @b_2("enabled") val enabled: Boolean? = null,
            @b_2("merge_department") val mergeDepartment: Boolean? = null,
            @b_2("show_creator_image") val showCreatorImage: Boolean? = null,
            @b_2("sort_type") val sortType: String? = null
        ) {
            /**
             * Holds one nullable title per language key. he and iw are separate keys, as are the
             * regional codes fa_IR, pt_br and zh_tw, and no fallback between them happens here.
             */
            @Keep
            data class CustomTitle(
                @b_2("ar") val ar: String? = null,
                @b_2("bg") val bg: String? = null,
                @b_2("bn") val bn: String? = null,
                @b_2("ca") val ca: String? = null,
                @b_2("cs") val cs: String? = null,
                @b_2("da") val da: String? = null,
                @b_2("de") val de: String? = null,
                @b_2("el") val el: String? = null,
                @b_2("en") val en: String? = null,
                @b_2("es") val es: String? = null,
                @b_2("fa_IR") val faIR: String? = null,
                @b_2("fi") val fi: String? = null,
                @b_2("fil") val fil: String? = null,
                @b_2("fr") val fr: String? = null,
                @b_2("ga") val ga: String? = null,
                @b_2("gu") val gu: String? = null,
                @b_2("he") val he: String? = null,
                @b_2("hi") val hi: String? = null,
                @b_2("hr") val hr: String? = null,
                @b_2("hu") val hu: String? = null,
                @b_2("hy") val hy: String? = null,
                @b_2("id") val id: String? = null,
                @b_2("it") val it: String? = null,
                @b_2("iw") val iw: String? = null,
                @b_2("ja") val ja: String? = null,
                @b_2("ka") val ka: String? = null,
                @b_2("kk") val kk: String? = null,
                @b_2("kn") val kn: String? = null,
                @b_2("ko") val ko: String? = null,
                @b_2("ml") val ml: String? = null,
                @b_2("mr") val mr: String? = null,
                @b_2("nb") val nb: String? = null,
                @b_2("nl") val nl: String? = null,
                @b_2("or") val or: String? = null,
                @b_2("pa") val pa: String? = null,
                @b_2("pl") val pl: String? = null,
                @b_2("pt") val pt: String? = null,
                @b_2("pt_br") val ptBr: String? = null,
                @b_2("ro") val ro: String? = null,
                @b_2("ru") val ru: String? = null,
                @b_2("sk") val sk: String? = null,
                @b_2("sl") val sl: String? = null,
                @b_2("sv") val sv: String? = null,
                @b_2("ta") val ta: String? = null,
                @b_2("te") val te: String? = null,
                @b_2("th") val th: String? = null,
                @b_2("tr") val tr: String? = null,
                @b_2("uk") val uk: String? = null,
                @b_2("uz") val uz: String? = null,
                @b_2("vi") val vi: String? = null,
                @b_2("zh") val zh: String? = null,
                @b_2("zh_tw") val zhTw: String? = null
            )

            /**
             * code and enabled must both be passed when building in code, and either may be null.
             */
            @Keep
            data class DefaultLanguage(
                @b_2("code")
                val code: String?,
                @b_2("enabled")
                val enabled: Boolean?
            )
        }

        /**
         * Has the same properties and keys as Article, but its CustomTitle and DefaultLanguage
         * resolve to the copies nested in Faq, so an Article.CustomTitle cannot be assigned here.
         */
        @Keep
        data class Faq(
            @b_2("allow_likes")
            val allowLikes: Boolean? = null,
            @b_2("categorial_view")
            val categorialView: Boolean? = null,
            @b_2("custom_title")
            val customTitle: CustomTitle? = null,
            @b_2("default_language")
            val defaultLanguage: DefaultLanguage? = null,
            @b_2("enabled")
            val enabled: Boolean? = null,
            @b_2("merge_department")
            val mergeDepartment: Boolean? = null,
            @b_2("show_creator_image")
            val showCreatorImage: Boolean? = null,
            @b_2("sort_type")
            val sortType: String? = null
        ) {
            /**
             * Repeats Article.CustomTitle key for key as a separate type; adding a language to one
             * does not add it to the other.
             */
            @Keep
            data class CustomTitle(
                @b_2("ar") val ar: String? = null,
                @b_2("bg") val bg: String? = null,
                @b_2("bn") val bn: String? = null,
                @b_2("ca") val ca: String? = null,
                @b_2("cs") val cs: String? = null,
                @b_2("da") val da: String? = null,
                @b_2("de") val de: String? = null,
                @b_2("el") val el: String? = null,
                @b_2("en") val en: String? = null,
                @b_2("es") val es: String? = null,
                @b_2("fa_IR") val faIR: String? = null,
                @b_2("fi") val fi: String? = null,
                @b_2("fil") val fil: String? = null,
                @b_2("fr") val fr: String? = null,
                @b_2("ga") val ga: String? = null,
                @b_2("gu") val gu: String? = null,
                @b_2("he") val he: String? = null,
                @b_2("hi") val hi: String? = null,
                @b_2("hr") val hr: String? = null,
                @b_2("hu") val hu: String? = null,
                @b_2("hy") val hy: String? = null,
                @b_2("id") val id: String? = null,
                @b_2("it") val it: String? = null,
                @b_2("iw") val iw: String? = null,
                @b_2("ja") val ja: String? = null,
                @b_2("ka") val ka: String? = null,
                @b_2("kk") val kk: String? = null,
                @b_2("kn") val kn: String? = null,
                @b_2("ko") val ko: String? = null,
                @b_2("ml") val ml: String? = null,
                @b_2("mr") val mr: String? = null,
                @b_2("nb") val nb: String? = null,
                @b_2("nl") val nl: String? = null,
                @b_2("or") val or: String? = null,
                @b_2("pa") val pa: String? = null,
                @b_2("pl") val pl: String? = null,
                @b_2("pt") val pt: String? = null,
                @b_2("pt_br") val ptBr: String? = null,
                @b_2("ro") val ro: String? = null,
                @b_2("ru") val ru: String? = null,
                @b_2("sk") val sk: String? = null,
                @b_2("sl") val sl: String? = null,
                @b_2("sv") val sv: String? = null,
                @b_2("ta") val ta: String? = null,
                @b_2("te") val te: String? = null,
                @b_2("th") val th: String? = null,
                @b_2("tr") val tr: String? = null,
                @b_2("uk") val uk: String? = null,
                @b_2("uz") val uz: String? = null,
                @b_2("vi") val vi: String? = null,
                @b_2("zh") val zh: String? = null,
                @b_2("zh_tw") val zhTw: String? = null
            )

            /**
             * A separate copy of Article.DefaultLanguage.
             */
            @Keep
            data class DefaultLanguage(
                @b_2("code")
                val code: String?,
                @b_2("enabled")
                val enabled: Boolean?
            )
        }
    }

    // iosTestNumbers is a single String while bundleNames is a list. production is List<Any>, so
    // its elements are untyped.
    @Keep
    data class TestDevices(
        @b_2("iosTestNumbers")
        val iosTestNumbers: String?,
        @b_2("bundle_names")
        val bundleNames: List<String>? = null,
        @b_2("enabled")
        val enabled: Boolean? = null,
        @b_2("production")
        val production: List<Any>? = null
    )

    // is_enabled and enabled bind to separate flags. timeout is held as a String.
    @Keep
    data class VisitorQuestion(
        @b_2("is_enabled")
        val isEnabled: Boolean?,
        @b_2("timeout")
        val timeout: String?,
        @b_2("enabled")
        val enabled: Boolean? = null,
        @b_2("default_text")
        val defaultText: String? = null,
        @b_2("mandatory")
        val mandatory: Boolean? = null,
        @b_2("place_holder")
        val placeHolder: String? = null
    )

    // missEstimationCount and threshold are nullable Ints without defaults. average and initial
    // are nested objects that default to null.
    @Keep
    data class WaitingTimeConfig(
        @b_2("miss_estimation_count")
        val missEstimationCount: Int?,
        @b_2("threshold")
        val threshold: Int?,
        @b_2("average")
        val average: Average? = null,
        @b_2("initial")
        val initial: Initial? = null,
        // One nullable Int per platform; null means no setting was given for that platform.
        @b_2("android")
        val android: Int? = null,
        @b_2("emailsignature")
        val emailsignature:Int? = null,
        @b_2("ios")
        val ios: Int? = null,
        @b_2("website")
        val website: Int? = null
    ){
        /**
         * Holds only an enabled flag.
         */
        @Keep
        data class Average(
            @b_2("enabled")
            val enabled: Boolean? = null
        )

        /**
         * timeInMinutes is a nullable Int, and enabled is bound apart from it.
         */
        @Keep
        data class Initial(
            @b_2("enabled")
            val enabled: Boolean? = null,
            @b_2("time_in_minutes")
            val timeInMinutes: Int? = null
        )
    }

    // Inside Widget, OfflineContent and OnlineContent name the nested classes below, so
    // offlineContent and onlineContent use these three-field types, not the top-level ones.
    // widgetType here is separate from Channel.widgetType, and only the top-level one is read by
    // getWidgetType.
    @Keep
    data class Widget(
        @b_2("theme")
        val theme: String?,
        @b_2("webv2")
        val webV2: Boolean?,
        @b_2("code")
        val code: String? = null,
        @b_2("uid")
        val uid: String? = null,
        @b_2("app_name")
        val appName: String? = null,
        @b_2("button")
        val button: Button? = null,
        // Inside Widget, the name Float means the nested class below, not kotlin.Float, so this
        // property holds that object. Code in this scope that needs a number must write
        // kotlin.Float.
        @b_2("float")
        val float: Float? = null,
        @b_2("offline_content")
        val offlineContent: OfflineContent? = null,
        @b_2("online_content")
        val onlineContent: OnlineContent? = null,
        @b_2("widget_type")
        val widgetType: String? = null,
        @b_2("show_bot")
        val showBot: Boolean? = null
    ) {
        /**
         * Every property lacks a default, so code that builds a Button must pass all six, each
         * possibly null.
         */
        @Keep
        data class Button(
            @b_2("color") val color: String?,
            @b_2("custom_sticker") val customSticker: CustomSticker?,
            @b_2("hide_in_mobile_device") val hideInMobileDevice: Boolean?,
            @b_2("hide_when_offline") val hideWhenOffline: Boolean?,
            @b_2("modified_time") val modifiedTime: String?,
            @b_2("sticker") val sticker: String?
        ) {
            /**
             * Button and Float each nest their own CustomSticker, with its own Offline and Online
             * types, so stickers from the two cannot be mixed even though their shapes match.
             */
            @Keep
            data class CustomSticker(
                @b_2("enabled")
                val enabled: Boolean?,
                @b_2("offline")
                val offline: Offline?,
                @b_2("online")
                val online: Online?
            ) {
                /**
                 * Holds the offline sticker image: its file name, id, preview and upload flags,
                 * and URL.
                 */
                @Keep
                data class Offline(
                @b_2("file_name")
                val fileName: String?,
                @b_2("id")
                val id: String?,
                @b_2("is_preview")
                val isPreview: Boolean?,
                @b_2("uploaded")
                val uploaded: Boolean?,
                @b_2("url")
                val url: String?
                )

                /**
                 * Same shape as Offline, used for the online sticker.
                 */
                @Keep
                data class Online(
                @b_2("file_name")
                val fileName: String?,
                @b_2("id")
                val id: String?,
                @b_2("is_preview")
                val isPreview: Boolean?,
                @b_2("uploaded")
                val uploaded: Boolean?,
                @b_2("url")
                val url: String?
                )
            }
        }

        /**
         * Extends Button's fields with draggable, gravatar, hideTooltip, position and
         * showCompanyLogo. position is held as a String.
         */
        @Keep
        data class Float(
            @b_2("color") val color: String?,
            @b_2("custom_sticker") val customSticker: CustomSticker?,
            @b_2("draggable") val draggable: Boolean?,
            @b_2("gravatar") val gravatar: Gravatar?,
            @b_2("hide_in_mobile_device") val hideInMobileDevice: Boolean?,
            @b_2("hide_tooltip") val hideTooltip: Boolean?,
            @b_2("hide_when_offline") val hideWhenOffline: Boolean?,
            @b_2("modified_time") val modifiedTime: String?,
            @b_2("position") val position: String?,
            @b_2("show_company_logo") val showCompanyLogo: Boolean?,
            @b_2("sticker") val sticker: String?
        ) {
            /**
             * Float's own sticker type, separate from Button.CustomSticker.
             */
            @Keep
            data class CustomSticker(
                @b_2("enabled")
                val enabled: Boolean?,
                @b_2("offline")
                val offline: Offline?,
                @b_2("online")
                val online: Online?
            ) {
                /**
                 * Same shape as Button.CustomSticker.Offline, as its own type.
                 */
                @Keep
                data class Offline(
                @b_2("file_name")
                val fileName: String?,
                @b_2("id")
                val id: String?,
                @b_2("is_preview")
                val isPreview: Boolean?,
                @b_2("uploaded")
                val uploaded: Boolean?,
                @b_2("url")
                val url: String?
                )

                /**
                 * Same shape as Button.CustomSticker.Online, as its own type.
                 */
                @Keep
                data class Online(
                @b_2("file_name")
                val fileName: String?,
                @b_2("id")
                val id: String?,
                @b_2("is_preview")
                val isPreview: Boolean?,
                @b_2("uploaded")
                val uploaded: Boolean?,
                @b_2("url")
                val url: String?
                )
            }

            /**
             * Gravatar has an enabled flag but no uploaded flag, unlike the sticker image types.
             */
            @Keep
            data class Gravatar(
                @b_2("enabled")
                val enabled: Boolean?,
                @b_2("file_name")
                val fileName: String?,
                @b_2("id")
                val id: String?,
                @b_2("is_preview")
                val isPreview: Boolean?,
                @b_2("url")
                val url: String?
            )
        }

        /**
         * Holds only action, header and subHeader, with no defaults.
         */
        @Keep
        data class OfflineContent(
            @b_2("action")
            val action: String?,
            @b_2("header")
            val header: String?,
            @b_2("sub_header")
            val subHeader: String?
        )

        /**
         * Mirrors Widget.OfflineContent as a separate type.
         */
        @Keep
        data class OnlineContent(
            @b_2("action")
            val action: String?,
            @b_2("header")
            val header: String?,
            @b_2("sub_header")
            val subHeader: String?
        )
    }


    // Builds a new list on each read. It sorts by order from highest to lowest, with null orders
    // last, and then stably moves departments whose isDefault is true to the front. A null
    // isDefault counts as not default. Example: A(order 1), B(5), C(3, default) and D(null) become
    // B, C, A, D after the first sort and C, B, A, D after the second. A null raw list gives null.
    val chatDepartments: List<Department>?
        get() = _chatDepartments?.sortedByDescending { it.order }?.sortedBy { it.isDefault != true }

    // Applies the same two-step sort to the raw call list, so a default call department comes
    // first and the rest run from highest to lowest order.
    val callDepartments: List<Department>?
        get() = _callDepartments?.sortedByDescending { it.order }?.sortedBy { it.isDefault != true }

    // Merges call and chat departments into one list. Ids are unique in the result, and
    // departments with a null id are dropped. The result is never null, and it is empty when both
    // lists are null or hold no department with an id.
    val chatAndCallDepartments: List<Department>
        get() {
            // Array list of departments
            val departments = ArrayList<Department>()
            // hash set of department ids used for duplicate check
            val departmentIdSet = LinkedHashSet<String>()

            // Call departments are taken first, already sorted, so when an id appears in both
            // lists the call entry and its fields win. A repeated id within one list keeps its
            // first entry after that list's sort.
            callDepartments?.forEach { dept ->
                if(dept.id != null && !departmentIdSet.contains(dept.id)){
                    departments.add(dept)
                    departmentIdSet.add(dept.id)
                }
            }
            // Chat departments only add ids not yet seen. Example: call [X id "1", order 2] and
            // chat [X2 id "1", order 9; Y id "2", order 4; Z id null] give [X, Y]. X2 is skipped
            // as a duplicate and Z for its null id.
            chatDepartments?.forEach { dept ->
                if(dept.id != null && !departmentIdSet.contains(dept.id)){
                    departments.add(dept)
                    departmentIdSet.add(dept.id)
                }
            }
            // Re-sorts the merged list with the same rule, so the final order does not depend on
            // which list an entry came from except for ties, where the stable sort keeps call
            // entries ahead. In the example, Y(4) comes before X(2), and X2's order 9 plays no
            // part.
            return departments.sortedByDescending { it.order }.sortedBy { it.isDefault != true }
        }

    // Computed on every read from logoUrl and the chat object's showCompanyLogo, not from the
    // top-level showBrandLogo field.
    val brandLogoUrlIfAllowed: String?
        get() {
            return when {
                // Both conditions must hold. A null chat, or a showCompanyLogo that is null or
                // false, gives null even when logoUrl is set. The URL is returned unchanged.
                StringUtils.isNotNullAndNotEmpty(logoUrl) && chat?.showCompanyLogo == true -> {
                    logoUrl
                }
                else -> null
            }
        }

    // True only when the top-level callRecording is exactly true and recording.type is AudioCall
    // or AudioCallAndScreenShare. Example: callRecording true with type AudioCallAndScreenShare
    // gives true. Type DoNotRecord, a null recording, or a null callRecording all give false.
    fun isAudioCallRecordingEnabled() = (callRecording == true) && (recording?.type == Recording.RecordingType.AudioCall || recording?.type == Recording.RecordingType.AudioCallAndScreenShare)

    // Folds the constructor properties with a multiplier of 31, counting a null field as 0. equals
    // stays the generated one, which compares the same constructor properties, so equal channels
    // hash equally. Any value added here must also take part in equals. The body property
    // Chat.showOperatorImage affects neither side.
    override fun hashCode(): Int {
        var result = abusiveContentModeration?.hashCode() ?: 0
        // Example: a null abusiveContentModeration leaves result 0, and allowChatReopen true adds
        // Boolean's hash 1231, giving 1231. A null allowMultipleLiveChat on the next step turns
        // that into 31 × 1231 = 38161.
        result = 31 * result + (allowChatReopen?.hashCode() ?: 0)
        result = 31 * result + (allowMultipleLiveChat?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (articleCssUrl?.hashCode() ?: 0)
        result = 31 * result + (articleCssVersion?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (callConfigurations?.hashCode() ?: 0)
        // The raw private list is hashed in payload order, matching equals, which compares lists
        // element by element. Two channels holding the same departments in a different order
        // therefore differ in both.
        result = 31 * result + (_callDepartments?.hashCode() ?: 0)
        result = 31 * result + (callRecording?.hashCode() ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + (cdn?.hashCode() ?: 0)
        result = 31 * result + (chat?.hashCode() ?: 0)
        result = 31 * result + (chatAssignment?.hashCode() ?: 0)
        result = 31 * result + (chatEndScreenText?.hashCode() ?: 0)
        // The "chats" object sits after chatAssignment and chatEndScreenText by its name.
        result = 31 * result + (chats?.hashCode() ?: 0)
        result = 31 * result + (chatWaitingQueue?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (components?.hashCode() ?: 0)
        result = 31 * result + (consentBannerContent?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (conversationEmailText?.hashCode() ?: 0)
        result = 31 * result + (cookiePreference?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (createdTime?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (creditCardMasking?.hashCode() ?: 0)
        // The chat departments are hashed in payload order as well, not in the sorted
        // chatDepartments order.
        result = 31 * result + (_chatDepartments?.hashCode() ?: 0)
        result = 31 * result + (dynamicConfigurations?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (expireAt?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (formType?.hashCode() ?: 0)
        result = 31 * result + (formFieldsAutoPickEnabled?.hashCode() ?: 0)
        result = 31 * result + (hideWhenOffline?.hashCode() ?: 0)
        result = 31 * result + (homepageConfigs?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (idleChatEnd?.hashCode() ?: 0)
        result = 31 * result + (integrations?.hashCode() ?: 0)
        result = 31 * result + (isAppEnabled?.hashCode() ?: 0)
        result = 31 * result + (isBusinessHoursEnabled?.hashCode() ?: 0)
        result = 31 * result + (isEnabled?.hashCode() ?: 0)
        result = 31 * result + (jwtAuthentication?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (licenseInfo?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (lsid?.hashCode() ?: 0)
        result = 31 * result + (mailTranscript?.hashCode() ?: 0)
        result = 31 * result + (maskVisitorIp?.hashCode() ?: 0)
        result = 31 * result + (maxConversationLength?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (messageActions?.hashCode() ?: 0)
        result = 31 * result + (messageLimit?.hashCode() ?: 0)
        result = 31 * result + (missedChatEnd?.hashCode() ?: 0)
        result = 31 * result + (missedChatPrompt?.hashCode() ?: 0)
        result = 31 * result + (modifiedTime?.hashCode() ?: 0)
        result = 31 * result + (modifier?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (notifyCookies?.hashCode() ?: 0)
        result = 31 * result + (notifyGoogletranslatorUsage?.hashCode() ?: 0)
        result = 31 * result + (notifyTerms?.hashCode() ?: 0)
        result = 31 * result + (offlineContent?.hashCode() ?: 0)
        result = 31 * result + (onlineContent?.hashCode() ?: 0)
        result = 31 * result + (portalConfig?.hashCode() ?: 0)
        result = 31 * result + (privacy?.hashCode() ?: 0)
        result = 31 * result + (readReceipt?.hashCode() ?: 0)
        result = 31 * result + (recording?.hashCode() ?: 0)
        result = 31 * result + (replyTime?.hashCode() ?: 0)
        result = 31 * result + (requireEmail?.hashCode() ?: 0)
        result = 31 * result + (requireName?.hashCode() ?: 0)
        result = 31 * result + (requirePhone?.hashCode() ?: 0)
        result = 31 * result + (requirePhonePeriod?.hashCode() ?: 0)
        result = 31 * result + (requireTriggers?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (resources?.hashCode() ?: 0)
        result = 31 * result + (seasonalthemeEnabled?.hashCode() ?: 0)
        result = 31 * result + (shareFile?.hashCode() ?: 0)
        result = 31 * result + (shareScreen?.hashCode() ?: 0)
        result = 31 * result + (showBrandLogo?.hashCode() ?: 0)
        result = 31 * result + (showCsat?.hashCode() ?: 0)
        result = 31 * result + (showEmojis?.hashCode() ?: 0)
        result = 31 * result + (showLauncher?.hashCode() ?: 0)
        result = 31 * result + (showPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (testDevices?.hashCode() ?: 0)
        result = 31 * result + (trackDntWebsites?.hashCode() ?: 0)
        result = 31 * result + (ttr?.hashCode() ?: 0)
        result = 31 * result + (uniqueName?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (versionChanged?.hashCode() ?: 0)
        result = 31 * result + (viewConversation?.hashCode() ?: 0)
        result = 31 * result + (visitorQuestion?.hashCode() ?: 0)
        result = 31 * result + (voiceNotesEnabled?.hashCode() ?: 0)
        result = 31 * result + (waitingTime?.hashCode() ?: 0)
        result = 31 * result + (waitingTimeConfig?.hashCode() ?: 0)
        result = 31 * result + (whiteLabelled?.hashCode() ?: 0)
        result = 31 * result + (widget?.hashCode() ?: 0)
        result = 31 * result + (widgetType?.hashCode() ?: 0)
        result = 31 * result + (windowType?.hashCode() ?: 0)
        result = 31 * result + (wmsServerUrl?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow without error, which is acceptable for a hash.
        return result
    }

    // Prints the same properties that hashCode folds. The department lists appear raw and unsorted
    // under their underscore names, nested objects print through their own generated toString, and
    // Chat.showOperatorImage does not appear.
    override fun toString(): String {
        return """Channel(abusiveContentModeration=$abusiveContentModeration, allowChatReopen=$allowChatReopen, allowMultipleLiveChat=$allowMultipleLiveChat, appId=$appId, appName=$appName, articleCssUrl=$articleCssUrl, articleCssVersion=$articleCssVersion, bundleName=$bundleName, callConfigurations=$callConfigurations, _callDepartments=$_callDepartments, callRecording=$callRecording, callStatus=$callStatus, cdn=$cdn, chat=$chat, chatAssignment=$chatAssignment, chatEndScreenText=$chatEndScreenText, chats=$chats, chatWaitingQueue=$chatWaitingQueue, color=$color, companyName=$companyName, components=$components, consentBannerContent=$consentBannerContent, contact=$contact, conversationEmailText=$conversationEmailText, cookiePreference=$cookiePreference, createdBy=$createdBy, createdTime=$createdTime, creator=$creator, creditCardMasking=$creditCardMasking, _chatDepartments=$_chatDepartments, dynamicConfigurations=$dynamicConfigurations, enabled=$enabled, expireAt=$expireAt, font=$font, formType=$formType, formFieldsAutoPickEnabled=$formFieldsAutoPickEnabled, hideWhenOffline=$hideWhenOffline, homepageConfigs=$homepageConfigs, id=$id, idleChatEnd=$idleChatEnd, integrations=$integrations, isAppEnabled=$isAppEnabled, isBusinessHoursEnabled=$isBusinessHoursEnabled, isEnabled=$isEnabled, jwtAuthentication=$jwtAuthentication, language=$language, licenseInfo=$licenseInfo, logoUrl=$logoUrl, lsid=$lsid, mailTranscript=$mailTranscript, maskVisitorIp=$maskVisitorIp, maxConversationLength=$maxConversationLength, media=$media, messageActions=$messageActions, messageLimit=$messageLimit, missedChatEnd=$missedChatEnd, missedChatPrompt=$missedChatPrompt, modifiedTime=$modifiedTime, modifier=$modifier, notifications=$notifications, notifyCookies=$notifyCookies, notifyGoogletranslatorUsage=$notifyGoogletranslatorUsage, notifyTerms=$notifyTerms, offlineContent=$offlineContent, onlineContent=$onlineContent, portalConfig=$portalConfig, privacy=$privacy, readReceipt=$readReceipt, recording=$recording, replyTime=$replyTime, requireEmail=$requireEmail, requireName=$requireName, requirePhone=$requirePhone, requirePhonePeriod=$requirePhonePeriod, requireTriggers=$requireTriggers, resource=$resource, resources=$resources, seasonalthemeEnabled=$seasonalthemeEnabled, shareFile=$shareFile, shareScreen=$shareScreen, showBrandLogo=$showBrandLogo, showCsat=$showCsat, showEmojis=$showEmojis, showLauncher=$showLauncher, showPhoneNumber=$showPhoneNumber, status=$status, testDevices=$testDevices, trackDntWebsites=$trackDntWebsites, ttr=$ttr, uniqueName=$uniqueName, updatedAt=$updatedAt, version=$version, versionChanged=$versionChanged, viewConversation=$viewConversation, visitorQuestion=$visitorQuestion, voiceNotesEnabled=$voiceNotesEnabled, waitingTime=$waitingTime, waitingTimeConfig=$waitingTimeConfig, whiteLabelled=$whiteLabelled, widget=$widget, widgetType=$widgetType, windowType=$windowType, wmsServerUrl=$wmsServerUrl)"""
    }

    // Channel.Rating is unrelated to Chat.Rating and CallConfigurations.Rating, because inside
    // those classes the name resolves to their own nested type. Its properties are private, so
    // outside code cannot read them, although the generated equals, hashCode and toString still
    // use them.
    @Keep
    data class Rating(
        @b_2("image_type") private val imageType: Int?,
        @b_2("timeout") private val timeout: StatusRepresentation?,
        @b_2("review") private val review: StatusRepresentation?,
    )

    // All four flags are private, so code outside the class cannot read them. Equality and
    // toString still include them.
    @Keep
    data class AgentInfo(
        @b_2("enabled") private val enabled: Boolean?,
        @b_2("photo") private val photo: Boolean?,
        @b_2("title") private val title: Boolean?,
        @b_2("work_hours") private val workHours: Boolean?,
    )

    // Serves as the type of Rating's timeout and review. Its enabled flag and status string are
    // private.
    @Keep
    data class StatusRepresentation(
        @b_2("enabled") private val enabled: Boolean?,
        @b_2("status") private val status: String?,
    )

    // Unlike Rating, AgentInfo and StatusRepresentation, its two properties are public.
    @Keep
    data class Timeout(
        @b_2("enabled") val enabled: Boolean?,
        @b_2("timeout") val timeout: Int?,
    )
}
