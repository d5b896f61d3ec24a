package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import app.support.StringUtils
import com.zoho.livechat.android.modules.common.domain.entities.Form
import za.JsonKey

/**
 * Kept so the annotated names survive shrinking and JsonKey can still map JSON keys onto them.
 * Every field is nullable with a null default, so a missing key yields null rather than a parse
 * failure.
 */
@Keep
data class Channel(
    @JsonKey("abusive_content_moderation")
    val abusiveContentModeration: AbusiveContentModeration? = null,


    @JsonKey("allow_chat_reopen")
    val allowChatReopen: Boolean? = null,

    @JsonKey("allow_multiple_live_chat")
    val allowMultipleLiveChat: Boolean? = null,

    @JsonKey("app_id")
    val appId: String? = null,

    @JsonKey("appname")
    val appName: String? = null,

    @JsonKey("article_css_url")
    val articleCssUrl: String? = null,

    @JsonKey("article_css_version")
    val articleCssVersion: String? = null,

    @JsonKey("bundle_name")
    val bundleName: String? = null,

    @JsonKey("call")
    val callConfigurations: CallConfigurations? = null,

    @JsonKey("call_departments")
    private val _callDepartments: List<Department>? = null,

    @JsonKey("call_recording")
    val callRecording: Boolean? = null,

    @JsonKey("call_status")
    val callStatus: Boolean? = null,

    @JsonKey("cdn")
    val cdn: CDN? = null,

    @JsonKey("chat")
    val chat: Chat? = null,

    @JsonKey("chat_assignment")
    val chatAssignment: String? = null,

    @JsonKey("chat_waiting_queue")
    val chatWaitingQueue: ChatWaitingQueue? = null,

    @JsonKey("color")
    val color: String? = null,

    @JsonKey("company_name")
    val companyName: String? = null,

    @JsonKey("components")
    val components: List<String>? = null,

    @JsonKey("consent_banner_content")
    val consentBannerContent: String? = null,

    @JsonKey("contact")
    val contact: Contact? = null,

    @JsonKey("cookie_preference")
    val cookiePreference: String? = null,

    @JsonKey("created_by")
    val createdBy: String? = null,

    @JsonKey("created_time")
    val createdTime: String? = null,

    @JsonKey("creator")
    val creator: Creator? = null,

    @JsonKey("credit_card_masking")
    val creditCardMasking: CreditCardMasking? = null,

    @JsonKey("departments")
    private val _chatDepartments: List<Department>? = null,

    @JsonKey("dynamic_configurations")
    val dynamicConfigurations: DynamicConfigurations? = null,

    @JsonKey("enabled")
    val enabled: Boolean? = null,

    @JsonKey("font")
    val font: String? = null,

    @JsonKey("form_type")
    val formType: Form.Type? = null,


    @JsonKey("form_fields_auto_pick_enabled")
    val formFieldsAutoPickEnabled: Boolean? = null,

    @JsonKey("hide_when_offline")
    val hideWhenOffline: Boolean? = null,

    @JsonKey("homepage_configs")
    val homepageConfigs: HomepageConfigs? = null,

    @JsonKey("idle_chat_end")
    val idleChatEnd: IdleChatEnd? = null,

    @JsonKey("integrations")
    val integrations: List<String>? = null,

    @JsonKey("is_app_enabled")
    val isAppEnabled: Boolean? = null,

    @JsonKey("is_business_hours_enabled")
    val isBusinessHoursEnabled: String? = null,

    @JsonKey("is_enabled")
    val isEnabled: Boolean? = null,

    @JsonKey("jwt_authentication")
    val jwtAuthentication: JwtAuthentication? = null,

    @JsonKey("language")
    val language: String? = null,

    @JsonKey("license_info")
    val licenseInfo: LicenseInfo? = null,

    @JsonKey("logo_url")
    val logoUrl: String? = null,

    @JsonKey("lsid")
    val lsid: String? = null,

    @JsonKey("mail_transcript")
    val mailTranscript: Boolean? = null,

    @JsonKey("mask_visitor_ip")
    val maskVisitorIp: Boolean? = null,

    @JsonKey("media")
    val media: Media? = null,

    @JsonKey("message_actions")
    val messageActions: MessageActions? = null,

    @JsonKey("missed_chat_end")
    val missedChatEnd: MissedChatEnd? = null,

    @JsonKey("modified_time")
    val modifiedTime: String? = null,

    @JsonKey("modifier")
    val modifier: Modifier? = null,

    @JsonKey("notifications")
    val notifications: Notifications? = null,

    @JsonKey("notify_cookies")
    val notifyCookies: NotifyCookies? = null,

    @JsonKey("notify_googletranslator_usage")
    val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage? = null,

    @JsonKey("notify_terms")
    val notifyTerms: NotifyTerms? = null,

    @JsonKey("offline_content")
    val offlineContent: OfflineContent? = null,

    @JsonKey("online_content")
    val onlineContent: OnlineContent? = null,

    @JsonKey("privacy")
    val privacy: Boolean? = null

){
    // The getters below return members not declared in the constructor above. They expose those
    // values as nullable, so callers must handle absence.
    fun getPortalConfig(): PortalConfig? {
        return portalConfig
    }
    fun getReadReceipt(): Boolean? {
        return readReceipt
    }
    fun getRecording(): Recording? {
        return recording
    }
    fun getReplyTime(): String? {
        return replyTime
    }
    fun getResource(): Resource? {
        return resource
    }
    fun getResources(): Resources? {
        return resources
    }
    fun getSeasonalthemeEnabled(): Boolean? {
        return seasonalthemeEnabled
    }
    fun getShareFile(): Boolean? {
        return shareFile
    }
    fun getShareScreen(): Boolean? {
        return shareScreen
    }
    fun getShowBrandLogo(): Boolean? {
        return showBrandLogo
    }
    fun getShowEmojis(): Boolean? {
        return showEmojis
    }
    fun getShowLauncher(): Boolean? {
        return showLauncher
    }
    fun getStatus(): String? {
        return status
    }
    fun getTestDevices(): TestDevices? {
        return testDevices
    }
    fun getTrackDntWebsites(): Boolean? {
        return trackDntWebsites
    }
    fun getUniqueName(): String? {
        return uniqueName
    }
    fun getVersion(): String? {
        return version
    }
    fun getVersionChanged(): Boolean? {
        return versionChanged
    }
    fun getViewConversation(): Boolean? {
        return viewConversation
    }
    fun getVisitorQuestion(): VisitorQuestion? {
        return visitorQuestion
    }
    fun getVoiceNotesEnabled(): Boolean? {
        return voiceNotesEnabled
    }
    fun getWaitingTime(): String? {
        return waitingTime
    }

    // Orders departments by order, highest first, then moves every isDefault == true department to
    // the front. The second sort is stable, so within each group the descending order survives.
    // Example: orders 1, 3 (default), 2 come out as 3, 2, 1. Returns null when the "departments"
    // key was absent.
    val chatDepartments: List<Department>?
        get() = _chatDepartments?.sortedByDescending { it.order }?.sortedBy { it.isDefault != true }

    // Same ordering as chatDepartments, applied to the "call_departments" list. Defaults come
    // first, then descending order. Null when the key was absent.
    val callDepartments: List<Department>?
        get() = _callDepartments?.sortedByDescending { it.order }?.sortedBy { it.isDefault != true }

    // Merges call and chat departments into one list with no repeated id, then sorts again. The
    // re-sort is needed because appending the chat list after the call list breaks the order each
    // list had on its own. Never null: empty when both sources are null or empty.
    val chatAndCallDepartments: List<Department>
        get() {
            // Array list of departments
            val departments = ArrayList<Department>()
            // hash set of department ids used for duplicate check
            val departmentIdSet = LinkedHashSet<String>()

            // Call departments go in first, so on an id clash the call entry is kept and the chat
            // entry with the same id is dropped.
            callDepartments?.forEach { dept ->
                if(dept.id != null && !departmentIdSet.contains(dept.id)){
                    departments.add(dept)
                    departmentIdSet.add(dept.id)
                }
            }
            chatDepartments?.forEach { dept ->
                if(dept.id != null && !departmentIdSet.contains(dept.id)){
                    departments.add(dept)
                    departmentIdSet.add(dept.id)
                }
            }
            // Same two-step ordering as the single lists. A stable sort on isDefault after the
            // descending sort on order puts defaults first. Ties in both keys keep their insertion
            // order, so call entries stay ahead of chat entries.
            return departments.sortedByDescending { it.order }.sortedBy { it.isDefault != true }
        }

    // Only returns the logo when a non-empty URL is present and chat.showCompanyLogo is exactly
    // true. A null chat or a null flag gives null.
    val brandLogoUrlIfAllowed: String?
        get() {
            return when {
                StringUtils.isNotNullAndNotEmpty(logoUrl) && chat?.showCompanyLogo == true -> {
                    logoUrl
                }
                else -> null
            }
        }


    // delayTimeInMins is a count of minutes. Null means the payload gave no delay.
    @Keep
    data class IdleChatEnd(
        @JsonKey("enabled")
        val enabled: Boolean? = null,
        @JsonKey("delay_time_in_mins")
        val delayTimeInMins: Int? = null
    )
    @Keep
    data class OnlineContent(
        @JsonKey("intro_message")
        val introMessage: IntroMessage? = null
    ) {
        @Keep
        data class IntroMessage(
            @JsonKey("header_text")
            val headerText: String? = null,
            @JsonKey("sub_text")
            val subText: String? = null
        )
    }

    @Keep
    data class PortalConfig(
        @JsonKey("is_enabled")
        val isEnabled: Boolean? = null
    )

    @Keep
    data class Recording(
        @JsonKey("call")
        val call: Recordings? = null,
        @JsonKey("conference")
        val conference: Recordings? = null
    ){
        @Keep
        data class Recordings(
            @JsonKey("audio_recording")
            val audioRecording: Boolean? = null,
            @JsonKey("video_recording")
            val videoRecording: Boolean? = null
        )
    }

    // Property names follow the payload keys. HC_ContentIcons maps to cONTENTICONS.
    @Keep
    data class Resource(
        @JsonKey("HC_ContentIcons")
        val cONTENTICONS: HCCONTENTICONS? = null,
        @JsonKey("ContentLinks")
        val contentLinks: ContentLinks? = null,
        @JsonKey("ContentSuggest")
        val contentSuggest: ContentSuggest? = null,
        @JsonKey("EmojiData")
        val emojiData: EmojiData? = null,
        @JsonKey("LaunchDelay")
        val launchDelay: LaunchDelay? = null,
        @JsonKey("Provider")
        val provider: Provider? = null,
        @JsonKey("SuggestionsIcons")
        val suggestionsIcons: SuggestionsIcons? = null,
        @JsonKey("SurveyData")
        val surveyData: SurveyData? = null
    ){
        @Keep
        data class ContentLinks(
            @JsonKey("enabled")
            val enabled: Boolean? = null,
            @JsonKey("label")
            val label: String? = null,
            @JsonKey("initial_delay")
            val initialDelay: Int? = null
        )

        @Keep
        data class ContentSuggest(
            @JsonKey("enabled")
            val enabled: Boolean? = null,
            @JsonKey("label")
            val label: String? = null
        )

        @Keep
        data class LaunchDelay(
            @JsonKey("enabled")
            val enabled: Boolean? = null,
            @JsonKey("minutes")
            val minutes: Int? = null
        )

        @Keep
        data class Provider(
            @JsonKey("enabled")
            val enabled: Boolean? = null
        )

        @Keep
        data class HCCONTENTICONS(
            @JsonKey("file_name")
            val fileName: String? = null,
            @JsonKey("file_size")
            val fileSize: String? = null,
            @JsonKey("file_url")
            val fileUrl: String? = null,
            @JsonKey("org_id")
            val orgId: String? = null,
            @JsonKey("version")
            val version: String? = null
        )

        @Keep
        data class SuggestionsIcons(
            @JsonKey("file_name")
            val fileName: String? = null,
            @JsonKey("file_size")
            val fileSize: String? = null,
            @JsonKey("file_url")
            val fileUrl: String? = null,
            @JsonKey("org_id")
            val orgId: String? = null,
            @JsonKey("version")
            val version: String? = null
        )

        @Keep
        data class EmojiData(
            @JsonKey("file_name")
            val fileName: String? = null,
            @JsonKey("file_size")
            val fileSize: String? = null,
            @JsonKey("file_url")
            val fileUrl: String? = null,
            @JsonKey("org_id")
            val orgId: String? = null,
            @JsonKey("version")
            val version: String? = null
        )

        @Keep
        data class SurveyData(
            @JsonKey("file_name")
            val fileName: String? = null,
            @JsonKey("file_size")
            val fileSize: String? = null,
            @JsonKey("file_url")
            val fileUrl: String? = null,
            @JsonKey("org_id")
            val orgId: String? = null,
            @JsonKey("version")
            val version: String? = null
        )
    }

    // This nested Resource is a different type from Channel.Resource; inside Resources the name
    // refers to this one.
    @Keep
    data class Resources(
        @JsonKey("resources")
        val resources: List<Resource>? = null
    ){
        @Keep
        data class Resource(
            @JsonKey("file_name")
            val fileName: String? = null,
            @JsonKey("file_size")
            val fileSize: String? = null,
            @JsonKey("file_url")
            val fileUrl: String? = null,
            @JsonKey("type")
            val type: String? = null,
            @JsonKey("version")
            val version: String? = null,
            @JsonKey("version_changed")
            val versionChanged: Boolean? = null
        )
    }

    @Keep
    data class TestDevices(
        @JsonKey("bundle_names")
        val bundleNames: List<String>? = null,
        @JsonKey("enabled")
        val enabled: Boolean? = null
    )

    @Keep
    data class VisitorQuestion(
        @JsonKey("enabled")
        val enabled: Boolean? = null
    )

    // Initial.timeInMinutes is a count of minutes and is null when the key is absent.
    @Keep
    data class WaitingTimeConfig(
        @JsonKey("average")
        val average: Average? = null,
        @JsonKey("initial")
        val initial: Initial? = null
    ){
        @Keep
        data class Average(
            @JsonKey("enabled")
            val enabled: Boolean? = null
        )

        @Keep
        data class Initial(
            @JsonKey("enabled")
            val enabled: Boolean? = null,
            @JsonKey("time_in_minutes")
            val timeInMinutes: Int? = null
        )
    }

    @Keep
    data class Widget(
        @JsonKey("code")
        val code: String? = null,
        @JsonKey("uid")
        val uid: String? = null
    )

}
