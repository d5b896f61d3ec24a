/*
 * Holds a channel's configuration as an immutable tree of data classes, with each property paired
 * to the snake_case key named in its JsonKey annotation. Channel is the root, and the nested
 * classes model its sub-objects, such as message-action permissions and cookie-notice content. The
 * nested classes are not inner classes, so they can be built without a Channel instance. Keep
 * stops code shrinking from removing or renaming these classes and their members. There is no
 * logic or shared state; callers read fields, and the generated copy produces changed instances.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * Every property is nullable, so readers must handle each one being absent. The last eight
 * constructor parameters default to null and can be omitted, while the earlier ones must be passed
 * explicitly, even if only as null.
 */
@Keep
data class Channel(
    @JsonKey("id")
    val id: String?,
    @JsonKey("expire_at")
    val expireAt: Long?,
    @JsonKey("ttr")
    val ttr: Long?,
    @JsonKey("api")
    val api: Api?,
    @JsonKey("appearance")
    val appearance: Appearance?,
    @JsonKey("attachments")
    val attachments: Attachments?,
    @JsonKey("audio_messages")
    val audioMessages: AudioMessages?,
    @JsonKey("audio_conversation_recording")
    val audioConversationRecording: AudioConversationRecording?,
    @JsonKey("sounds")
    val sounds: Sounds?,
    @JsonKey("permissions")
    val permissions: Permissions?,
    @JsonKey("next_step")
    val nextStep: NextStep?,
    @JsonKey("notify_cookies")
    val notifyCookies: NotifyCookies?,
    @JsonKey("notify_googletranslator_usage")
    val notifyGoogletranslatorUsage: NotifyGoogletranslatorUsage?,
    @JsonKey("message_actions")
    val messageActions: MessageActions?,
    @JsonKey("message_limit")
    val messageLimit: Int?,
    @JsonKey("missed_chat_end")
    val missedChatEnd: MissedChatEnd?,
    @JsonKey("missed_chat_prompt")
    val missedChatPrompt: String?,
    @JsonKey("proactive")
    val proactive: ProactiveObject?,
    @JsonKey("require_name")
    val requireName: Boolean?,
    @JsonKey("require_email")
    val requireEmail: Boolean?,
    @JsonKey("require_phone")
    val requirePhone: Boolean?,
    @JsonKey("require_phone_period")
    val requirePhonePeriod: Int?,
    @JsonKey("require_phone_activities")
    val requirePhoneActivities: ActivitiesList?,
    @JsonKey("require_triggers")
    val requireTriggers: Boolean?,
    @JsonKey("location")
    val location: Location?,
    @JsonKey("meta")
    val metaObject: Meta?,
    @JsonKey("updated_at")
    val updatedAt: Long?,
    @JsonKey("modifier")
    val modifier: Modifier?,
    @JsonKey("media")
    val media: Media?,
    @JsonKey("chat_end_screen_text")
    val chatEndScreenText: String? = null,
    @JsonKey("conversation_email_text")
    val conversationEmailText: String? = null,
    @JsonKey("show_csat")
    val showCsat: Boolean? = null,
    @JsonKey("csat")
    val csat: CSAT? = null,
    @JsonKey("show_phone_number")
    val showPhoneNumber: Boolean? = null,
    @JsonKey("max_conversation_length")
    val maxConversationLength: Int? = null,
    @JsonKey("notifications")
    val notifications: Notifications? = null,
    @JsonKey("enabled")
    val enabled: Boolean? = null
) {
    // Holds only a server string; nothing here checks its format.
    @Keep
    data class Media(
        @JsonKey("server")
        val server: String?
    )

    // Operator and Visitor carry the same delete and edit flags but are separate types, so one
    // role's settings can't be passed where the other's are expected. Nothing here combines the
    // outer enabled flag with the per-role flags.
    @Keep
    data class MessageActions(
        @JsonKey("enabled")
        val enabled: Boolean?,
        @JsonKey("operator")
        val operator: Operator?,
        @JsonKey("visitor")
        val visitor: Visitor?
    ) {
        @Keep
        data class Operator(
            @JsonKey("delete")
            val delete: Boolean?,
            @JsonKey("edit")
            val edit: Boolean?
        )

        @Keep
        data class Visitor(
            @JsonKey("delete")
            val delete: Boolean?,
            @JsonKey("edit")
            val edit: Boolean?
        )
    }

    // duration is kept as a String rather than a number, so any parsing into a time span is left
    // to the code that reads it.
    @Keep
    data class MissedChatEnd(
        @JsonKey("duration")
        val duration: String?,
        @JsonKey("enabled")
        val enabled: Boolean?
    )

    @Keep
    data class Modifier(
        @JsonKey("id")
        val id: String?,
        @JsonKey("name")
        val name: String?
    )

    @Keep
    data class Notifications(
        @JsonKey("enabled")
        val enabled: Boolean?
    )

    // Groups the cookie banner text, its button labels, a link and an Int code; the code's meaning
    // is not defined here.
    @Keep
    data class NotifyCookies(
        @JsonKey("banner_content")
        val bannerContent: String?,
        @JsonKey("button_text")
        val buttonText: ButtonText?,
        @JsonKey("code")
        val code: Int?,
        @JsonKey("link_content")
        val linkContent: String?,
        @JsonKey("link_url")
        val linkUrl: String?
    ) {
        /**
         * Carries two separate label strings, text1 and text2, which may each be null.
         */
        @Keep
        data class ButtonText(
            @JsonKey("text1")
            val text1: String?,
            @JsonKey("text2")
            val text2: String?
        )
    }

    // Pairs an Int code with a url kept as a plain, unvalidated String.
    @Keep
    data class NotifyGoogletranslatorUsage(
        @JsonKey("code")
        val code: Int?,
        @JsonKey("url")
        val url: String?
    )
}
