package com.zoho.livechat.android.modules.core.domain.entities

import encoding.Payload
import androidx.annotation.Keep
import com.google.gson.r_2
import com.zoho.livechat.android.modules.common.domain.entities.Form
import json.JsonStatusExtractor
import serialization.JsonKey

@Keep
data class Channel(
    @JsonKey("abusive_content_moderation")
    private val abusiveContentModeration: AbusiveContentModeration? = null,
    @JsonKey("allow_chat_reopen")
    private val allowChatReopen: Boolean? = null,
    @JsonKey("allow_multiple_live_chat")
    private val allowMultipleLiveChat: Boolean? = null,
    @JsonKey("app_id")
    private val appId: String? = null,
    @JsonKey("appname")
    private val appName: String? = null,
    @JsonKey("article_css_url")
    private val articleCssUrl: String? = null,
    @JsonKey("article_css_version")
    private val articleCssVersion: String? = null,
    @JsonKey("bundle_name")
    private val bundleName: String? = null,
    @JsonKey("call")
    private val callConfigurations: CallConfigurations? = null,
    @JsonKey("call_departments")
    private val _callDepartments: List<Department>? = null,
    @JsonKey("call_recording")
    private val callRecording: Boolean? = null,
    @JsonKey("call_status")
    private val callStatus: Boolean? = null,
    @JsonKey("cdn")
    private val cdn: CDN? = null,
    @JsonKey("chat")
    private val chat: Chat? = null,
    @JsonKey("chat_assignment")
    private val chatAssignment: String? = null,
    @JsonKey("chat_waiting_queue")
    private val chatWaitingQueue: ChatWaitingQueue? = null,
    @JsonKey("color")
    private val color: String? = null,
    @JsonKey("company_name")
    private val companyName: String? = null,
    @JsonKey("components")
    private val components: List<String>? = null,
    @JsonKey("consent_banner_content")
    private val consentBannerContent: String? = null,
    @JsonKey("contact")
    private val contact: Contact? = null,
    @JsonKey("cookie_preference")
    private val cookiePreference: String? = null,
    @JsonKey("created_by")
    private val createdBy: String? = null,
    @JsonKey("created_time")
    private val createdTime: String? = null,
    @JsonKey("creator")
    private val creator: Creator? = null,
    @JsonKey("credit_card_masking")
    private val creditCardMasking: CreditCardMasking? = null,
    @JsonKey("departments")
    private val _chatDepartments: List<Department>? = null,
    @JsonKey("dynamic_configurations")
    private val dynamicConfigurations: DynamicConfigurations? = null,
    @JsonKey("enabled")
    private val enabled: Boolean? = null,
    @JsonKey("font")
    private val font: String? = null,
    @JsonKey("form_type")
    private val formType: Form.Type? = null,
    @JsonKey("form_fields_auto_pick_enabled")
    private val formFieldsAutoPickEnabled: Boolean? = null,
    @JsonKey("hide_when_offline")
    private val hideWhenOffline: Boolean? = null,
    @JsonKey("homepage_configs")
    private val homepageConfigs: HomepageConfigs? = null,
    @JsonKey("idle_chat_end")
    private val idleChatEnd: IdleChatEnd? = null,
    @JsonKey("integrations")
    private val integrations: List<String>? = null,
    @JsonKey("is_app_enabled")
    private val isAppEnabled: Boolean? = null,
    @JsonKey("is_business_hours_enabled")
    private val isBusinessHoursEnabled: String? = null,
    @JsonKey("is_enabled")
    private val isEnabled: Boolean? = null,
    @JsonKey("jwt_authentication")
    private val jwtAuthentication: JwtAuthentication? = null,
    @JsonKey("language")
    private val language: String? = null,
    @JsonKey("license_info")
    private val licenseInfo: LicenseInfo? = null,
    @JsonKey("logo_url")
    private val logoUrl: String? = null,
    @JsonKey("lsid")
    private val lsid: String? = null,
    @JsonKey("mail_transcript")
    private val mailTranscript: Boolean? = null,
    @JsonKey("mask_visitor_ip")
    private val maskVisitorIp: Boolean? = null,
    @JsonKey("media")
    private val media: Media? = null,
    @JsonKey("message_actions")
    private val messageActions: MessageActions? = null,
    @JsonKey("missed_chat_end")
    private val missedChatEnd: MissedChatEnd? = null,
    @JsonKey("modified_time")
    private val modifiedTime: String? = null,
    @JsonKey("modifier")
    private val modifier: Modifier? = null,
    @JsonKey("notifications")
    private val notifications: Notifications? = null,
    @JsonKey("notify_cookies")
    private val notifyCookies: NotifyCookies? = null,
    @JsonKey("notify_googletranslator_usage")
    private val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage? = null,
    @JsonKey("notify_terms")
    private val notifyTerms: NotifyTerms? = null,
    @JsonKey("offline_content")
    private val offlineContent: OfflineContent? = null,
    @JsonKey("online_content")
    private val onlineContent: OnlineContent? = null,
    @JsonKey("privacy")
    private val privacy: Boolean? = null,
) {
    // This replaces the generated data class toString with one explicit listing. Any property
    // added to or removed from the constructor must be matched in this template, or the build
    // fails or the output silently drops the field.
    override fun toString(): String {
        // The raw private fields are printed as they are, including the underscore-named
        // department lists. Nested values print through their own toString. CallConfigurations is
        // a plain class, so it prints as a class name and identity hash, not its contents.
        return """Channel(abusiveContentModeration=$abusiveContentModeration, allowChatReopen=$allowChatReopen, allowMultipleLiveChat=$allowMultipleLiveChat, appId=$appId, appName=$appName, articleCssUrl=$articleCssUrl, articleCssVersion=$articleCssVersion, bundleName=$bundleName, callConfigurations=$callConfigurations, _callDepartments=$_callDepartments, callRecording=$callRecording, callStatus=$callStatus, cdn=$cdn, chat=$chat, chatAssignment=$chatAssignment, chatWaitingQueue=$chatWaitingQueue, color=$color, companyName=$companyName, components=$components, consentBannerContent=$consentBannerContent, contact=$contact, cookiePreference=$cookiePreference, createdBy=$createdBy, createdTime=$createdTime, creator=$creator, creditCardMasking=$creditCardMasking, _chatDepartments=$_chatDepartments, dynamicConfigurations=$dynamicConfigurations, enabled=$enabled, font=$font, formType=$formType, formFieldsAutoPickEnabled=$formFieldsAutoPickEnabled, hideWhenOffline=$hideWhenOffline, homepageConfigs=$homepageConfigs, idleChatEnd=$idleChatEnd, integrations=$integrations, isAppEnabled=$isAppEnabled, isBusinessHoursEnabled=$isBusinessHoursEnabled, isEnabled=$isEnabled, jwtAuthentication=$jwtAuthentication, language=$language, licenseInfo=$licenseInfo, logoUrl=$logoUrl, lsid=$lsid, mailTranscript=$mailTranscript, maskVisitorIp=$maskVisitorIp, media=$media, messageActions=$messageActions, missedChatEnd=$missedChatEnd, modifiedTime=$modifiedTime, modifier=$modifier, notifications=$notifications, notifyCookies=$notifyCookies, notifyGoogletranslatorUsage=$notifyGoogletranslatorUsage, notifyTerms=$notifyTerms, offlineContent=$offlineContent, onlineContent=$onlineContent, portalConfig=$portalConfig, privacy=$privacy, readReceipt=$readReceipt, recording=$recording, replyTime=$replyTime, resource=$resource, resources=$resources, seasonalthemeEnabled=$seasonalthemeEnabled, shareFile=$shareFile, shareScreen=$shareScreen, showBrandLogo=$showBrandLogo, showEmojis=$showEmojis, showLauncher=$showLauncher, status=$status, testDevices=$testDevices, trackDntWebsites=$trackDntWebsites, uniqueName=$uniqueName, version=$version, versionChanged=$versionChanged, viewConversation=$viewConversation, visitorQuestion=$visitorQuestion, voiceNotesEnabled=$voiceNotesEnabled, waitingTime=$waitingTime, waitingTimeConfig=$waitingTimeConfig, whiteLabelled=$whiteLabelled, widget=$widget, widgetType=$widgetType, windowType=$windowType, wmsServerUrl=$wmsServerUrl)"""
    }

    // This is a plain class, not a data class, so it has no value-based equals, hashCode or
    // readable toString. Two instances with identical fields compare unequal. Like Channel, every
    // field defaults to null, so partial payloads still construct.
    @Keep
    class CallConfigurations(
        @JsonKey("app_name")
        private val appName: String? = null,
        @JsonKey("call_waiting_queue")
        private val callWaitingQueue: CallWaitingQueue? = null,
        @JsonKey("code")
        private val code: String? = null,
        @JsonKey("feedback")
        private val feedback: Feedback? = null,
        @JsonKey("messages")
        private val messages: Messages? = null,
        @JsonKey("modified_time")
        private val modifiedTime: String? = null,
        @JsonKey("operator_on_transfer")
        private val operatorOnTransfer: String? = null,
        @JsonKey("rating")
        private val rating: Rating? = null,
        @JsonKey("sdk_waiting_time")
        private val sdkWaitingTime: Long? = null,
        @JsonKey("show_conversation_question")
        private val showConversationQuestion: Boolean? = null,
        @JsonKey("status_based_fields")
        private val statusBasedFields: StatusBasedFields? = null,
        @JsonKey("waiting_time")
        private val waitingTime: Int? = null,
    )

    // Unlike Channel, these constructor parameters have no defaults. Code that builds a CDN
    // directly must pass every argument, though null is allowed for each. Only the raw hashes
    // string is private; it is exposed through the decoded mediaFileHashes getter below.
    @Keep
    data class CDN(
        @JsonKey("media_file_hashes")
        private val _mediaFileHashes: String?,
        @JsonKey("js_static_server")
        val jsStaticServer: String?,
        @JsonKey("css_static_server")
        val cssStaticServer: String?,
        @JsonKey("enabled")
        val enabled: Boolean?,
        @JsonKey("common_static_url")
        val commonStaticUrl: String?,
    ) {
        // The raw hashes string is decoded before being parsed as JSON.
        val mediaFileHashes: r_2? get() = _mediaFileHashes?.let { JsonStatusExtractor.parse(Payload.fromBase64(it)) }

        /**
         * The order of these constants fixes their ordinal values. Reordering or inserting entries
         * changes the ordinals, which matters if they are stored or compared by position anywhere.
         * Renaming changes valueOf and name lookups.
         */
        enum class MediaFile {
            /**
             * Ordinal 0.
             */
            Ringtone,
            Ping,
            Buzz,
            OnHold,
            Waiting,
            /**
             * Last constant, ordinal 5. Appending after it keeps the existing ordinals stable.
             */
            ShortNotification
        }
    }

    // As a data class, two instances with the same field values are equal and share a hashCode.
    // This allows settings to be compared by value. All fields are nullable with no defaults, so
    // direct construction must supply each one. Limit is an Int that may be null, so readers must
    // handle a missing limit separately from zero.
    @Keep
    data class AbusiveContentModeration(
        @JsonKey("action")
        val action: String?,
        @JsonKey("block_user_message")
        val blockUserMessage: String?,
        @JsonKey("close_chat_message")
        val closeChatMessage: String?,
        @JsonKey("content_library")
        val contentLibrary: String?,
        @JsonKey("enabled")
        val enabled: Boolean?,
        @JsonKey("limit")
        val limit: Int?,
        @JsonKey("message_action")
        val messageAction: String?,
        @JsonKey("type")
        val type: String?,
        @JsonKey("warning_message")
        val warningMessage: String?,
    )
}
