/*
 * Holds a call's status, read from the JSON key "status", which may be null.
 */
package com.zoho.livechat.android.modules.calls.domain.entities

import androidx.annotation.Keep
import json.JsonKey

@Keep
class CallStatus(@JsonKey("status") val status: String?)
