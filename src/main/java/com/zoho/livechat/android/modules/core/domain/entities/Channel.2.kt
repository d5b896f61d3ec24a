package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.common.domain.entities.Form
import serialization.JsonKey

// Channel settings as delivered by the server; an annotated property reads the JSON key named in its annotation.
@Keep
data class Channel(
    val abusiveContentModeration: AbusiveContentModeration?,
    @JsonKey("allow_chat_reopen")
    val allowChatReopen: Boolean?,
    @JsonKey("allow_multiple_live_chat")
    val allowMultipleLiveChat: Boolean?,
    @JsonKey("app_id")
    val appId: String?,
    @JsonKey("appname")
    val appName: String?,
    @JsonKey("article_css_url")
    val articleCssUrl: String?,
    val articleCssVersion: String?,
    val bundleName: String?,
    val callConfigurations: CallConfigurations?,
    val _callDepartments: List<Department>?,
    val callRecording: Boolean?,
    @JsonKey("call_status")
    val callStatus: Boolean?,
    @JsonKey("cdn")
    val cdn: CDN?,
    @JsonKey("chat")
    val chat: Chat?,
    @JsonKey("chat_assignment")
    val chatAssignment: String?,
    @JsonKey("chat_waiting_queue")
    val chatWaitingQueue: ChatWaitingQueue?,
    @JsonKey("color")
    val color: String?,
    @JsonKey("company_name")
    val companyName: String?,
    @JsonKey("components")
    val components: List<String>?,
    @JsonKey("consent_banner_content")
    val consentBannerContent: String?,
    @JsonKey("contact")
    val contact: Contact?,
    @JsonKey("cookie_preference")
    val cookiePreference: String?,
    @JsonKey("created_by")
    val createdBy: String?,
    @JsonKey("created_time")
    val createdTime: String?,
    @JsonKey("creator")
    val creator: Creator?,
    @JsonKey("credit_card_masking")
    val creditCardMasking: CreditCardMasking?,
    val _chatDepartments: List<Department>?,
    @JsonKey("dynamic_configurations")
    val dynamicConfigurations: DynamicConfigurations?,
    @JsonKey("enabled")
    val enabled: Boolean?,
    @JsonKey("font")
    val font: String?,
    @JsonKey("form_type")
    val formType: Form.Type?,
    @JsonKey("form_fields_auto_pick_enabled")
    val formFieldsAutoPickEnabled: Boolean?,
    @JsonKey("hide_when_offline")
    val hideWhenOffline: Boolean?,
    @JsonKey("homepage_configs")
    val homepageConfigs: HomepageConfigs?,
    @JsonKey("idle_chat_end")
    val idleChatEnd: IdleChatEnd?,
    @JsonKey("integrations")
    val integrations: List<String>?,
    @JsonKey("is_app_enabled")
    val isAppEnabled: Boolean?,
    @JsonKey("is_business_hours_enabled")
    val isBusinessHoursEnabled: String?,
    @JsonKey("is_enabled")
    val isEnabled: Boolean?,
    @JsonKey("jwt_authentication")
    val jwtAuthentication: JwtAuthentication?,
    @JsonKey("language")
    val language: String?,
    @JsonKey("license_info")
    val licenseInfo: LicenseInfo?,
    @JsonKey("logo_url")
    val logoUrl: String?,
    @JsonKey("lsid")
    val lsid: String?,
    @JsonKey("mail_transcript")
    val mailTranscript: Boolean?,
    @JsonKey("mask_visitor_ip")
    val maskVisitorIp: Boolean?,
    @JsonKey("media")
    val media: Media?,
    @JsonKey("message_actions")
    val messageActions: MessageActions?,
    @JsonKey("missed_chat_end")
    val missedChatEnd: MissedChatEnd?,
    @JsonKey("modified_time")
    val modifiedTime: String?,
    @JsonKey("modifier")
    val modifier: Modifier?,
    @JsonKey("notifications")
    val notifications: Notifications?,
    @JsonKey("notify_cookies")
    val notifyCookies: NotifyCookies?,
    @JsonKey("notify_googletranslator_usage")
    val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?,
    @JsonKey("notify_terms")
    val notifyTerms: NotifyTerms?,
    @JsonKey("offline_content")
    val offlineContent: OfflineContent?,
    @JsonKey("online_content")
    val onlineContent: OnlineContent?,
    @JsonKey("portal_config")
    val portalConfig: PortalConfig?,
    @JsonKey("privacy")
    val privacy: Boolean?,
    @JsonKey("read_receipt")
    val readReceipt: Boolean?,
    @JsonKey("recording")
    val recording: Recording?,
    @JsonKey("reply_time")
    val replyTime: String?,
    @JsonKey("resource")
    val resource: Resource?,
    @JsonKey("resources")
    val resources: Resources?,
    @JsonKey("seasonaltheme_enabled")
    val seasonalthemeEnabled: Boolean?,
    val shareFile: Boolean?,
    val shareScreen: Boolean?,
    val showBrandLogo: Boolean?,
    val showEmojis: Boolean?,
    val showLauncher: Boolean?,
    val status: String?,
    val testDevices: TestDevices?,
    val trackDntWebsites: Boolean?,
    val uniqueName: String?,
    val version: String?,
    val versionChanged: Boolean?,
    val viewConversation: Boolean?,
    val visitorQuestion: VisitorQuestion?,
    val voiceNotesEnabled: Boolean?,
    val waitingTime: String?,
    val waitingTimeConfig: WaitingTimeConfig?,
    val whiteLabelled: Boolean?,
    val widget: Widget?,
    val widgetType: String?,
    val windowType: Int?,
    val wmsServerUrl: String?,
)
