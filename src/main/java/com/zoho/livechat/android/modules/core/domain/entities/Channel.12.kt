package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import com.google.gson.o
import serialization.JsonKey

/**
 * Domain entity representing a chat channel.
 */
@Keep
class Channel(
    @JsonKey("appname")
    private val appName: String?,
    @JsonKey("resource")
    private val resource: Resource?,
    @JsonKey("recording")
    private val recording: Recording?
) {

    @Keep
    data class NotifyTerms(
        @JsonKey("banner_content")
        val bannerContent: String?,
        @JsonKey("code")
        val code: Int?,
        @JsonKey("negative_button_content")
        val negativeButtonContent: String?,
        @JsonKey("positive_button_content")
        val positiveButtonContent: String?,
        @JsonKey("url")
        val url: String?
    )

    @Keep
    data class OfflineContent(
        @JsonKey("action")
        val action: String?,
        @JsonKey("header")
        val header: String?,
        @JsonKey("sub_header")
        val subHeader: String?
    )

    /**
     * This type has the same shape as OfflineContent but is declared separately, so the online and
     * offline texts stay distinct types.
     */
    @Keep
    data class OnlineContent(
        @JsonKey("action")
        val action: String?,
        @JsonKey("header")
        val header: String?,
        @JsonKey("sub_header")
        val subHeader: String?
    )

    /**
     * The audio call setting is read from either "audio_call" or "audiocall", so both key
     * spellings in the payload fill the same field. Every field is nullable because a key missing
     * from the payload is left as null.
     */
    @Keep
    data class PortalConfig(
        @JsonKey("chatprivacyconfig")
        val chatprivacyconfig: Int?,
        @JsonKey("chatprivacypolicyurl")
        val chatprivacypolicyurl: String?,
        @JsonKey("isgdprenabled")
        val isgdprenabled: Boolean?,
        @JsonKey("longlastingcookiettl")
        val longlastingcookiettl: String?,
        @JsonKey("name")
        val name: String?,
        @JsonKey("trackingprivacyconfig")
        val trackingprivacyconfig: Int?,
        @JsonKey("trackingprivacypolicyurl")
        val trackingprivacypolicyurl: String?,
        @JsonKey(alternate = ["audiocall"], value = "audio_call")
        val audioCall: String?
    )

    @Keep
    data class Resource(
        @JsonKey(value = "departments")
        val departments: o?,
        @JsonKey("use_chat_departments")
        val useChatDepartments: Boolean?
    )

    @Keep
    class Resources(
        @JsonKey("app_name")
        private val appName: String?,
        @JsonKey("article")
        private val article: Article?,
        @JsonKey("code")
        private val code: String?,
        @JsonKey("faq")
        private val faq: Faq?
    )

    @Keep
    data class Recording(
        @JsonKey("call_consent_message")
        val callConsentMessage: String?,
        @JsonKey("screenshare_consent_message")
        val screenshareConsentMessage: String?,
        @JsonKey("type")
        val type: RecordingType?
    ) {
        // Each constant is matched by its JsonKey name rather than by its Kotlin name, so renaming
        // a constant does not change which payload value maps to it.
        enum class RecordingType {
            @JsonKey("do_not_record")
            DoNotRecord,
            @JsonKey("audio_call")
            AudioCall,
            @JsonKey("audio_call_and_screen_share")
            AudioCallAndScreenShare
        }
    }
}
