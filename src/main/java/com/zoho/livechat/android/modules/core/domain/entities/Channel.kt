package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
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
    @b_2("media")
    val media: Media?,
    @b_2("message_actions")
    val messageActions: MessageActions?,
    @b_2("missed_chat_end")
    val missedChatEnd: MissedChatEnd?,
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
    @b_2("show_emojis")
    val showEmojis: Boolean?,
    @b_2("show_launcher")
    val showLauncher: Boolean?,
    @b_2("status")
    val status: String?,
    @b_2("test_devices")
    val testDevices: TestDevices?,
    @b_2("track_dnt_websites")
    val trackDntWebsites: Boolean?,
    @b_2("unique_name")
    val uniqueName: String?,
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
    val wmsServerUrl: String?
) {

    // Any exception thrown by WidgetType.fromString is printed and swallowed, so this never throws
    // and maps unparsable or missing values to WidgetType.UNKNOWN instead of failing the whole
    // Channel.
    fun getWidgetType(): WidgetType {
        try {
            // widgetType may be null; whatever fromString does with null or an unrecognised
            // string, an exception here still ends in UNKNOWN.
            return WidgetType.fromString(widgetType)
        } catch (ex:Exception) {
            // The trace goes to standard error only; callers cannot tell a failed parse from a
            // genuine UNKNOWN result.
            ex.printStackTrace()
        }
        return WidgetType.UNKNOWN
    }

    // Declared empty so that extension functions can be attached as Channel.Companion members
    // elsewhere.
    companion object

    // Each threshold is an optional integer; null means the key was absent, which is distinct from
    // zero.
    @Keep
    data class AbusiveContentModeration(
        @b_2("enable_as_respondent_threshold")
        val enableAsRespondentThreshold: Int?,
        @b_2("enable_as_visitor_threshold")
        val enableAsVisitorThreshold: Int?,
        @b_2("enable_global_threshold")
        val enableGlobalThreshold: Int?,
        @b_2("enable_warning_threshold")
        val enableWarningThreshold: Int?
    )

    // The wire key cdn_status maps to isEnable and cdn_url to url, so the Kotlin names do not
    // match the JSON keys.
    @Keep
    data class CDN(
        @b_2("cdn_status")
        val isEnable: Boolean?,
        @b_2("cdn_url")
        val url: String?
    ) {
        /** The notification sounds served from the CDN; each is cached as its name plus .mp3. */
        enum class NotificationSound { Ringtone, Ping, Buzz, OnHold, Waiting, ShortNotification }
    }

    // These flags and departments are read from the "call" object and are separate from the
    // top-level call_recording, call_status and call_departments fields; the two sources are not
    // reconciled here.
    @Keep
    data class CallConfigurations(
        @b_2("call_recording")
        val callRecording: Boolean?,
        @b_2("call_status")
        val callStatus: Boolean?,
        @b_2("departments")
        val departments: List<Department>?
    )

    @Keep
    data class Chat(
        @b_2("default_chat_group_enabled")
        val defaultChatGroupEnabled: Boolean?,
        @b_2("meta_start")
        val metaStart: String?,
        @b_2("meta_stop")
        val metaStop: String?
    ) {
        /** Whether the attender's picture is shown on the visitor's chats. */
        @b_2("show_operator_image")
        val showOperatorImage: Boolean? = null
    }

    // queue_position and waiting_time are booleans here, unlike the top-level waiting_time, which
    // is a string.
    @Keep
    data class ChatWaitingQueue(
        @b_2("is_enabled")
        val isEnabled: Boolean?,
        @b_2("queue_position")
        val queuePosition: Boolean?,
        @b_2("waiting_time")
        val waitingTime: Boolean?
    )

    @Keep
    data class Contact(
        @b_2("auto_import")
        val autoImport: String?
    )

    @Keep
    data class Creator(
        @b_2("created_time")
        val createdTime: String?,
        @b_2("id")
        val id: String?,
        @b_2("scope")
        val scope: String?
    )

    @Keep
    data class CreditCardMasking(
        @b_2("card_number")
        val cardNumber: Boolean?,
        @b_2("cvv_code")
        val cvvCode: Boolean?,
        @b_2("expiry_date")
        val expiryDate: Boolean?
    )

    // Shared by the top-level departments and call_departments lists and by
    // CallConfigurations.departments. pre_chat_form and post_chat_form arrive as integers, not as
    // form objects.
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
        val isOnline: Boolean? = null
    )

    // The JSON key is camelCase, unlike the snake_case keys used elsewhere, and must stay exactly
    // as written.
    @Keep
    data class DynamicConfigurations(
        @b_2("avoidQueueSoundOnHold")
        val avoidQueueSoundOnHold: Boolean?
    )

    @Keep
    data class HomepageConfigs(
        @b_2("articles_count")
        val articlesCount: Int?,
        @b_2("portal_url")
        val portalUrl: String?
    )

    // timeout is an integer while timer is a string; both may be null independently.
    @Keep
    data class IdleChatEnd(
        @b_2("timeout")
        val timeout: Int?,
        @b_2("timer")
        val timer: String?
    )

    // public_key is kept as a raw string; no parsing or validation happens in this class.
    @Keep
    data class JwtAuthentication(
        @b_2("jwt_required")
        val jwtRequired: Boolean?,
        @b_2("public_key")
        val publicKey: String?
    )

    // Dates are kept as strings; is_expired is sent separately and is not derived from end_date
    // here.
    @Keep
    data class LicenseInfo(
        @b_2("end_date")
        val endDate: String?,
        @b_2("is_expired")
        val isExpired: Boolean?,
        @b_2("start_date")
        val startDate: String?
    )

    @Keep
    data class Media(
        @b_2("bingmapapikey")
        val bingmapapikey: String?,
        @b_2("googlemapapikey")
        val googlemapapikey: String?
    )

    @Keep
    data class MessageActions(
        @b_2("allow_edit_message")
        val allowEditMessage: Boolean?,
        @b_2("allow_delete_message")
        val allowDeleteMessage: Boolean?
    )

    // Same shape and keys as IdleChatEnd, but kept as a separate type so the two can diverge.
    @Keep
    data class MissedChatEnd(
        @b_2("timeout")
        val timeout: Int?,
        @b_2("timer")
        val timer: String?
    )

    // Mirrors Creator except that the time key is modified_time rather than created_time.
    @Keep
    data class Modifier(
        @b_2("modified_time")
        val modifiedTime: String?,
        @b_2("id")
        val id: String?,
        @b_2("scope")
        val scope: String?
    )

    @Keep
    data class Notifications(
        @b_2("sound_desktop")
        val soundDesktop: Boolean?,
        @b_2("sound_mobile")
        val soundMobile: Boolean?
    )

    @Keep
    data class NotifyCookies(
        @b_2("status")
        val status: Boolean?
    )

    @Keep
    data class NotifyGoogletranslatorUsage(
        @b_2("status")
        val status: Boolean?
    )

    @Keep
    data class NotifyTerms(
        @b_2("status")
        val status: Boolean?,
        @b_2("url")
        val url: String?
    )
    @Keep
    data class OfflineContent(
        @b_2("header")
        val header: String?,
        @b_2("message")
        val message: String?
    )
    @Keep
    data class OnlineContent(
        @b_2("header")
        val header: String?,
        @b_2("message")
        val message: String?
    )

    @Keep
    data class PortalConfig(
        @b_2("enabled")
        val enabled: Boolean?
    )
    @Keep
    data class Recording(
        @b_2("enabled")
        val enabled: Boolean?
    )
    // msg is an untyped list, so element types depend entirely on how the deserializer reads the
    // JSON.
    @Keep
    data class Resource(
        @b_2("msg")
        val msg: List<Any>?,
        @b_2("status")
        val status: String?
    )
    @Keep
    data class Resources(
        @b_2("js_version")
        val jsVersion: String?
    )

    // iosTestNumbers is a single string rather than a list; any splitting is left to the caller.
    @Keep
    data class TestDevices(
        @b_2("iosTestNumbers")
        val iosTestNumbers: String?
    )

    @Keep
    data class VisitorQuestion(
        @b_2("is_enabled")
        val isEnabled: Boolean?,
        @b_2("timeout")
        val timeout: String?
    )

    // Both values are optional integers with no range enforced here.
    @Keep
    data class WaitingTimeConfig(
        @b_2("miss_estimation_count")
        val missEstimationCount: Int?,
        @b_2("threshold")
        val threshold: Int?
    )

    // The wire key webv2 maps to webV2.
    @Keep
    data class Widget(
        @b_2("theme")
        val theme: String?,
        @b_2("webv2")
        val webV2: Boolean?
    )


    /** The departments a chat may be routed to, as the channel lists them. */
    val chatDepartments: List<Department>?
        get() = _chatDepartments

    /** The departments a call may be routed to, as the channel lists them. */
    val callDepartments: List<Department>?
        get() = _callDepartments
}
