package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import za.JsonKey

/**
 * Kept so shrinking or renaming leaves the fields reachable by name for JSON mapping. Every field
 * is nullable and defaults to null, so a key missing from the payload leaves it null.
 */
@Keep
class Channel {
    @JsonKey("enabled")
    private val enabled: Boolean? = null
    @JsonKey("chats")
    private val chats: Chat? = null
    @JsonKey("contact")
    private val contact: Contact? = null
    @JsonKey("consent_banner_content")
    private val consentBannerContent: String? = null
    @JsonKey("creator")
    private val creator: Creator? = null
    /**
     * Rating and Reaction are only reachable through this class's private fields.
     */
    @Keep
    class Chat {
        @JsonKey("rating")
        private val rating: Rating? = null
        @JsonKey("reaction")
        private val reaction: Reaction? = null

        @Keep
        data class Rating(
            @JsonKey("enabled") val enabled: Boolean?,
            @JsonKey("msg_1") val msg1: String?,
            @JsonKey("msg_2") val msg2: String?,
            @JsonKey("msg_3") val msg3: String?,
            @JsonKey("msg_4") val msg4: String?,
            @JsonKey("msg_5") val msg5: String?,
        )

        @Keep
        data class Reaction(
            @JsonKey("enabled") val enabled: Boolean?,
            @JsonKey("happy") val happy: String?,
            @JsonKey("neutral") val neutral: String?,
            @JsonKey("sad") val sad: String?,
        )
    }

    @Keep
    data class ChatWaitingQueue(
        @JsonKey("enabled") val enabled: Boolean?,
        @JsonKey("size") val size: Int?,
    )

    @Keep
    data class Contact(
        @JsonKey("address") val address: String?,
        @JsonKey("email") val email: String?,
        @JsonKey("enabled") val enabled: Boolean?,
        @JsonKey("name") val name: String?,
        @JsonKey("phonenumber") val phonenumber: String?
    )

    @Keep
    data class Creator(
        @JsonKey("id") val id: String?,
        @JsonKey("name") val name: String?
    )

    @Keep
    data class CreditCardMasking(
        @JsonKey("allow_operator_to_unmask") val allowOperatorToUnmask: Boolean?,
        @JsonKey("consent_banner_content") val consentBannerContent: String?,
        @JsonKey("enabled") val enabled: Boolean?,
        @JsonKey("supported_roles") val supportedRoles: List<String>?
    )

}
