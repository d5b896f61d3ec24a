package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import za.b_2

/**
 * Channel is a plain class, not a data class, so two instances with the same values are not equal.
 * Its fields are private and have no accessors.
 */
@Keep
class Channel(

    @b_2("color")
    private val color: String?,
    @b_2("enabled")
    private val enabled: Boolean?,
    @b_2("hide_when_offline")
    private val hideWhenOffline: Boolean?,
    @b_2("modified_time")
    private val modifiedTime: String?
) {


    /**
     * Every field is nullable, so a key missing from the input leaves that field null rather than
     * failing. The fields are private, so nothing outside this class reads them.
     */
    @Keep
    data class Widget(

        @b_2("float")
        private val float: Float?,
        @b_2("offline_content")
        private val offlineContent: OfflineContent?,
        @b_2("online_content")
        private val onlineContent: OnlineContent?,
        @b_2("show_bot")
        private val showBot: Boolean?
    ) {


        /**
         * Inside Widget, the name Float means this nested class, not kotlin.Float, so the float
         * property above holds this object. Code in this scope that needs a number must write
         * kotlin.Float.
         */
        @Keep
        data class Float(

            @b_2("color")
            private val color: String?,
            @b_2("custom_sticker")
            private val customSticker: CustomSticker?,
            @b_2("draggable")
            private val draggable: Boolean?,
            @b_2("gravatar")
            private val gravatar: Gravatar?,
            @b_2("hide_in_mobile_device")
            private val hideInMobileDevice: Boolean?,
            @b_2("hide_tooltip")
            private val hideTooltip: Boolean?,
            @b_2("hide_when_offline")
            private val hideWhenOffline: Boolean?,
            @b_2("modified_time")
            private val modifiedTime: String?,
            @b_2("position")
            private val position: String?,
            @b_2("show_company_logo")
            private val showCompanyLogo: Boolean?,
            @b_2("sticker")
            private val sticker: String?
        ) {


            /**
             * Offline and Online have the same fields but are separate types. One cannot be passed
             * where the other is expected.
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
             * The fields are public here, unlike those of the enclosing Float.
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
         * OfflineContent and OnlineContent have the same shape but stay distinct types, so each
         * one keeps its own keys.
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
}
