package com.zoho.livechat.android.modules.core.domain.entities

import androidx.annotation.Keep
import za.b_2

/**
 * Keep stops shrinking from removing or renaming this class and its members, so the names stay as
 * written here.
 */
@Keep
class Channel {
    /**
     * The private vals start as null and nothing in this class assigns them, so they only change
     * if set from outside the constructor. Readers must handle null.
     */
    @b_2("appname")
    private val appName: String? = null

    @b_2("enabled")
    private val enabled: Boolean? = null

    @b_2("language")
    private val language: String? = null

    @b_2("offline_content")
    private val offlineContent: OfflineContent? = null

    @b_2("online_content")
    private val onlineContent: OnlineContent? = null

    @b_2("widget_type")
    private val widgetType: String? = null

    @Keep
    data class Widget(
        @b_2("app_name")
        val appName: String?,
        @b_2("button")
        val button: Button?,
        @b_2("code")
        val code: String?,
        @b_2("float")
        val float: Float?,
        @b_2("offline_content")
        val offlineContent: OfflineContent?,
        @b_2("online_content")
        val onlineContent: OnlineContent?,
        @b_2("widget_type")
        val widgetType: String?
    )

    @Keep
    class Resources {
        @b_2("code")
        private val code: String? = null

        @Keep
        class Faq {
            @b_2("enabled")
            private val enabled: Boolean? = null

            @Keep
            data class DefaultLanguage(
                @b_2("code")
                val code: String?,
                @b_2("enabled")
                val enabled: Boolean?
            )
        }
    }

    @Keep
    data class VisitorQuestion(
        @b_2("default_text")
        val defaultText: String?,
        @b_2("mandatory")
        val mandatory: Boolean?,
        @b_2("place_holder")
        val placeHolder: String?
    )

    /**
     * Holds one nullable Int per platform. A null value means no setting was given for that
     * platform.
     */
    @Keep
    data class WaitingTimeConfig(
        @b_2("android")
        val android: Int?,
        @b_2("emailsignature")
        val emailsignature:Int?,
        @b_2("ios")
        val ios: Int?,
        @b_2("website")
        val website: Int?
    )

    /**
     * Elements are typed Any, so callers must check or cast each entry before use.
     */
    @Keep
    data class TestDevices(
        @b_2("production")
        val production: List<Any>?
    )
}
