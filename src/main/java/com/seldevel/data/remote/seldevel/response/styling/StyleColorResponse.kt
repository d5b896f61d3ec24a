package com.seldevel.data.remote.seldevel.response.styling

import com.squareup.moshi.JsonClass

/** A colour for light mode and, when the style gives one, for dark mode. */
@JsonClass(generateAdapter = true)
data class StyleColorResponse(
    val light: String,
    val dark: String? = null
)
