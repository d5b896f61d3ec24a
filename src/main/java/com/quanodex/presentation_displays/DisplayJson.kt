/*
 * Display description serialized with Gson; @Keep and explicit field names keep the JSON keys
 * stable under shrinking.
 */
package com.quanodex.presentation_displays

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class DisplayJson(
        @JsonName("displayId") val displayId: Int,
        @JsonName("flags") val flags: Int,
        @JsonName("rotation") val rotation: Int,
        @JsonName("name") val name: String
)
