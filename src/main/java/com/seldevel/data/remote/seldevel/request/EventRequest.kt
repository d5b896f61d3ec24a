package com.seldevel.data.remote.seldevel.request

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * An event sent to the server: its name, when it happened, the attributes it carries and the
 * context it happened in. Only the name is required; a request made now starts with no
 * attributes and no context.
 */
@JsonClass(generateAdapter = true)
data class EventRequest(
    val name: String,
    val timestamp: Date = Date(),
    val attributes: Map<String, Any> = emptyMap(),
    val context: Map<String, Any> = emptyMap()
)
