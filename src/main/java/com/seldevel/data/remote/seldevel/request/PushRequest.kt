/*
 * Carries a device id and an optional token, serialized under the device_id and test_id JSON keys.
 */
package com.seldevel.data.remote.seldevel.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushRequest(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "test_id") val token: String? = null
)
