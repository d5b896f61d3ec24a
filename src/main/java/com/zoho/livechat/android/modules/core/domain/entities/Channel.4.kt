package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
import json.JsonKey

// This excerpt holds the middle part of the Channel entity: its fields, their hash code,
// and the audio call recording check. Members it relies on are declared elsewhere in the class:
//   private val notifyCookies: NotifyCookies?
//   private val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?
//   private val notifyTerms: NotifyTerms?
//   private val onlineContent: OnlineContent?
//   private val portalConfig: PortalConfig?
//   private val privacy: Boolean?
//   private val readReceipt: Boolean?
//   private val recording: Recording?
//   private val replyTime: String?
//   private val resource: Resource?
//   private val resources: Resources?
//   private val seasonalthemeEnabled: Boolean?
//   private val shareFile: Boolean?
//   private val shareScreen: Boolean?
//   private val showBrandLogo: Boolean?
//   private val showEmojis: Boolean?
//   private val showLauncher: Boolean?
//   private val status: String?
//   private val testDevices: TestDevices?
//   private val trackDntWebsites: Boolean?
//   private val uniqueName: String?
//   private val version: String?
//   private val versionChanged: Boolean?
//   private val viewConversation: Boolean?
//   private val visitorQuestion: VisitorQuestion?
//   private val voiceNotesEnabled: Boolean?
//   private val waitingTime: String?
@Keep
class Channel {

    @JsonKey("lsid")
    private val lsid: String? = null

    @JsonKey("window_type")
    val windowType: Int? = null

    @JsonKey("components")
    private val components: List<String>? = null

    @JsonKey("is_enabled")
    val isEnabled: Boolean? = null

    @JsonKey("enabled")
    private val enabled: Boolean? = null

    @JsonKey("offline_content")
    private val offlineContent: OfflineContent? = null

    @JsonKey("font")
    private val font: String? = null

    /**
     * Holds a Form.Type value parsed from the "form_type" key. A value that maps to no Type is
     * expected to stay null.
     */
    @JsonKey("form_type")
    private val formType: Form.Type? = null

    @JsonKey("form_fields_auto_pick_enabled")
    private val formFieldsAutoPickEnabled: Boolean? = null

    @JsonKey("hide_when_offline")
    private val hideWhenOffline: Boolean? = null

    @JsonKey("is_app_enabled")
    val isAppEnabled: Boolean? = null

    /**
     * The leading underscore sets this apart from the call departments below. Both are lists of
     * Department, filled from different keys.
     */
    @JsonKey("departments")
    private val _chatDepartments: List<Department>? = null

    @JsonKey("call_departments")
    private val _callDepartments: List<Department>? = null

    @JsonKey("mask_visitor_ip")
    private val maskVisitorIp: Boolean? = null

    @JsonKey("white_labelled")
    val whiteLabelled: Boolean? = null

    @JsonKey("widget")
    val widget: Widget? = null

    @JsonKey("media")
    private val media: Media? = null

    @JsonKey("widget_type")
    val widgetType: String? = null

    @JsonKey("wms_server_url")
    val wmsServerUrl: String? = null

    @JsonKey("call")
    private val callConfigurations: CallConfigurations? = null

    /**
     * Combined with the recording type in isAudioCallRecordingEnabled. On its own it does not
     * decide whether audio recording happens.
     */
    @JsonKey("call_recording")
    private val callRecording: Boolean? = null

    @JsonKey("integrations")
    private val integrations: List<String>? = null

    @JsonKey("call_status")
    private val callStatus: Boolean? = null

    @JsonKey("chat")
    private val chat: Chat? = null

    @JsonKey("cdn")
    private val cdn: CDN? = null

    @JsonKey("allow_chat_reopen")
    private val allowChatReopen: Boolean? = null

    @JsonKey("idle_chat_end")
    private val idleChatEnd: IdleChatEnd? = null

    @JsonKey("missed_chat_end")
    private val missedChatEnd: MissedChatEnd? = null

    @JsonKey("allow_multiple_live_chat")
    private val allowMultipleLiveChat: Boolean? = null

    @JsonKey("creator")
    private val creator: Creator? = null

    @JsonKey("credit_card_masking")
    private val creditCardMasking: CreditCardMasking? = null

    @JsonKey("modifier")
    private val modifier: Modifier? = null

    @JsonKey("modified_time")
    private val modifiedTime: String? = null

    @JsonKey("abusive_content_moderation")
    private val abusiveContentModeration: AbusiveContentModeration? = null

    @JsonKey("chat_waiting_queue")
    private val chatWaitingQueue: ChatWaitingQueue? = null

    @JsonKey("cookie_preference")
    private val cookiePreference: String? = null

    @JsonKey("consent_banner_content")
    private val consentBannerContent: String? = null

    @JsonKey("contact")
    private val contact: Contact? = null

    @JsonKey("created_by")
    private val createdBy: String? = null

    @JsonKey("created_time")
    private val createdTime: String? = null

    /**
     * Declared as a String although the name reads as a flag. Comparisons must use the string
     * value rather than treat it as a Boolean.
     */
    @JsonKey("is_business_hours_enabled")
    val isBusinessHoursEnabled: String? = null

    @JsonKey("message_actions")
    private val messageActions: MessageActions? = null

    @JsonKey("notifications")
    private val notifications: Notifications? = null

    @JsonKey("dynamic_configurations")
    private val dynamicConfigurations: DynamicConfigurations? = null

    @JsonKey("appname")
    private val appName: String? = null

    @JsonKey("bundle_name")
    private val bundleName: String? = null

    @JsonKey("chat_assignment")
    private val chatAssignment: String? = null

    @JsonKey("app_id")
    private val appId: String? = null

    @JsonKey("mail_transcript")
    private val mailTranscript: Boolean? = null

    @JsonKey("company_name")
    val companyName: String? = null

    @JsonKey("jwt_authentication")
    private val jwtAuthentication: JwtAuthentication? = null

    @JsonKey("language")
    private val language: String? = null

    @JsonKey("license_info")
    private val licenseInfo: LicenseInfo? = null

    @JsonKey("waiting_time_config")
    val waitingTimeConfig: WaitingTimeConfig? = null

    @JsonKey("homepage_configs")
    private val homepageConfigs: HomepageConfigs? = null

    @JsonKey("article_css_url")
    private val articleCssUrl: String? = null

    @JsonKey("article_css_version")
    private val articleCssVersion: String? = null

    @JsonKey("color")
    private val color: String? = null

    @JsonKey("logo_url")
    private val logoUrl: String? = null

    /**
     * Reports true only when callRecording is exactly true and the recording type covers audio
     * calls. AudioCall alone qualifies, and so does AudioCallAndScreenShare. A null callRecording,
     * a null recording or any other type gives false, so an absent flag never turns recording on.
     */
    fun isAudioCallRecordingEnabled() = (callRecording == true) && (recording?.type == Recording.RecordingType.AudioCall || recording?.type == Recording.RecordingType.AudioCallAndScreenShare)

    /**
     * Folds every field into one Int with the usual multiply-by-31 scheme. Fields are taken in
     * alphabetical order, and that order is part of the result. Reordering the lines changes every
     * hash value even for identical data. A field added to the class must be added here too, or
     * two channels that differ only in that field will hash alike.
     */
    override fun hashCode(): Int {
        // The first field seeds the result directly. Null contributes 0, so a Channel with every
        // field null hashes to 0.
        var result = abusiveContentModeration?.hashCode() ?: 0
        // Each step is result = 31 * result + fieldHash, wrapping on Int overflow. For example, a
        // seed of 1 followed by a field hashing to 2 gives 31 * 1 + 2 = 33.
        result = 31 * result + (allowChatReopen?.hashCode() ?: 0)
        result = 31 * result + (allowMultipleLiveChat?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (articleCssUrl?.hashCode() ?: 0)
        result = 31 * result + (articleCssVersion?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        result = 31 * result + (callConfigurations?.hashCode() ?: 0)
        // The call departments are placed by their logical name, "callDepartments". They sit
        // between callConfigurations and callRecording rather than under the underscore.
        result = 31 * result + (_callDepartments?.hashCode() ?: 0)
        result = 31 * result + (callRecording?.hashCode() ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + (cdn?.hashCode() ?: 0)
        result = 31 * result + (chat?.hashCode() ?: 0)
        result = 31 * result + (chatAssignment?.hashCode() ?: 0)
        result = 31 * result + (chatWaitingQueue?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (components?.hashCode() ?: 0)
        result = 31 * result + (consentBannerContent?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (cookiePreference?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (createdTime?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (creditCardMasking?.hashCode() ?: 0)
        // The chat departments are placed by the logical name "departments". That puts them after
        // creditCardMasking instead of next to _callDepartments.
        result = 31 * result + (_chatDepartments?.hashCode() ?: 0)
        // This hashes a collection field. The result depends on the element hashes and, for a
        // List, on their order, so the same departments or strings in another order may hash
        // differently.
        result = 31 * result + (dynamicConfigurations?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (formType?.hashCode() ?: 0)
        result = 31 * result + (formFieldsAutoPickEnabled?.hashCode() ?: 0)
        result = 31 * result + (hideWhenOffline?.hashCode() ?: 0)
        result = 31 * result + (homepageConfigs?.hashCode() ?: 0)
        result = 31 * result + (idleChatEnd?.hashCode() ?: 0)
        result = 31 * result + (integrations?.hashCode() ?: 0)
        result = 31 * result + (isAppEnabled?.hashCode() ?: 0)
        // This field is a String, not a Boolean, so "true" and "1" hash differently even if they
        // are read as the same setting.
        result = 31 * result + (isBusinessHoursEnabled?.hashCode() ?: 0)
        result = 31 * result + (isEnabled?.hashCode() ?: 0)
        result = 31 * result + (jwtAuthentication?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (licenseInfo?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (lsid?.hashCode() ?: 0)
        result = 31 * result + (mailTranscript?.hashCode() ?: 0)
        result = 31 * result + (maskVisitorIp?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (messageActions?.hashCode() ?: 0)
        result = 31 * result + (missedChatEnd?.hashCode() ?: 0)
        result = 31 * result + (modifiedTime?.hashCode() ?: 0)
        result = 31 * result + (modifier?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        // This line and the ones after it read members declared elsewhere in the class. They are
        // still part of the hash, so editing those declarations affects this method.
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
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (resources?.hashCode() ?: 0)
        result = 31 * result + (seasonalthemeEnabled?.hashCode() ?: 0)
        result = 31 * result + (shareFile?.hashCode() ?: 0)
        result = 31 * result + (shareScreen?.hashCode() ?: 0)
        result = 31 * result + (showBrandLogo?.hashCode() ?: 0)
        result = 31 * result + (showEmojis?.hashCode() ?: 0)
        result = 31 * result + (showLauncher?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (testDevices?.hashCode() ?: 0)
        result = 31 * result + (trackDntWebsites?.hashCode() ?: 0)
        result = 31 * result + (uniqueName?.hashCode() ?: 0)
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
        return result
    }

}
