/*
 * Maps the channel's widget type text to an enum, with UNKNOWN as the fallback.
 */
package com.zoho.livechat.android.modules.core.domain.entities

/**
 * How the channel's launcher is shown on the app's screens ("widget_type" of the channel): a
 * button or a floating bubble; any other value is UNKNOWN.
 */
enum class WidgetType {
    BUTTON,
    FLOAT,
    UNKNOWN;

    /**
     * Input is trimmed, so " Float " gives FLOAT; the text "unknown" also ends at UNKNOWN, through
     * the fallback.
     */
    companion object {
        /** The type the channel's text names, matched without regard to case; null is UNKNOWN. */
        @JvmStatic
        fun fromString(value: String?): WidgetType =
            entries.firstOrNull { it != UNKNOWN && it.name.equals(value?.trim(), ignoreCase = true) } ?: UNKNOWN
    }
}
