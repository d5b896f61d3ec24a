package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import za.b_2

@Keep
class Channel(
    @field:b_2("color") private val color: String? = null,
    @field:b_2("modified_time") private val modifiedTime: String? = null,
    @field:b_2("hide_when_offline") private val hideWhenOffline: Boolean? = null,
    @field:b_2("enabled") private val enabled: Boolean? = null
) {
    @Keep
    class Widget(
        @field:b_2("button") private val button: Button? = null
    ) {
        /**
         * All fields are nullable with no defaults, so every argument must be passed when building
         * one directly.
         */
        @Keep
        data class Button(
            @field:b_2("color") val color: String?,
            @field:b_2("custom_sticker") val customSticker: CustomSticker?,
            @field:b_2("hide_in_mobile_device") val hideInMobileDevice: Boolean?,
            @field:b_2("hide_when_offline") val hideWhenOffline: Boolean?,
            @field:b_2("modified_time") val modifiedTime: String?,
            @field:b_2("sticker") val sticker: String?
        ) {
            @Keep
            data class CustomSticker(
                @field:b_2("enabled") val enabled: Boolean?,
                @field:b_2("offline") val offline: Offline?,
                @field:b_2("online") val online: Online?
            ) {
                /**
                 * Offline and Online declare the same fields but stay separate types, so one
                 * cannot be passed where the other is expected.
                 */
                @Keep
                data class Offline(
                    @field:b_2("file_name") val fileName: String?,
                    @field:b_2("id") val id: String?,
                    @field:b_2("is_preview") val isPreview: Boolean?,
                    @field:b_2("uploaded") val uploaded: Boolean?,
                    @field:b_2("url") val url: String?
                )

                @Keep
                data class Online(
                    @field:b_2("file_name") val fileName: String?,
                    @field:b_2("id") val id: String?,
                    @field:b_2("is_preview") val isPreview: Boolean?,
                    @field:b_2("uploaded") val uploaded: Boolean?,
                    @field:b_2("url") val url: String?
                )
            }
        }

        /**
         * Inside Widget this name hides kotlin.Float, so a numeric Float here needs its full name.
         */
        @Keep
        data class Float(
            @field:b_2("color") val color: String?,
            @field:b_2("custom_sticker") val customSticker: CustomSticker?,
            @field:b_2("draggable") val draggable: Boolean?,
            @field:b_2("gravatar") val gravatar: Gravatar?,
            @field:b_2("hide_in_mobile_device") val hideInMobileDevice: Boolean?,
            @field:b_2("hide_tooltip") val hideTooltip: Boolean?,
            @field:b_2("hide_when_offline") val hideWhenOffline: Boolean?,
            @field:b_2("modified_time") val modifiedTime: String?,
            @field:b_2("position") val position: String?,
            @field:b_2("show_company_logo") val showCompanyLogo: Boolean?,
            @field:b_2("sticker") val sticker: String?
        )
    }
}
