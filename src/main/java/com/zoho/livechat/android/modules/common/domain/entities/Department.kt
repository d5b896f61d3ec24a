/*
 * Models a department read from JSON, mapping each wire key (such as "dname") onto a readable
 * property; "users" holds Long values while "bot_users" stays untyped.
 */
package com.zoho.livechat.android.modules.common.domain.entities

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class Department(
    @JsonKey("bot_users") val botUsers: List<Any>,
    @JsonKey("dname") val displayName: String,
    @JsonKey("id") val id: Long,
    @JsonKey("is_engaged") val isEngaged: Boolean,
    @JsonKey("is_only_bot_available") val isOnlyBotAvailable: Boolean,
    @JsonKey("name") val name: String,
    @JsonKey("status") val status: Boolean,
    @JsonKey("users") val users: List<Long>
)
