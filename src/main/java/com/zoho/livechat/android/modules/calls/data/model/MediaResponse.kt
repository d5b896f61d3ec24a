package com.zoho.livechat.android.modules.calls.data.model

/** The server's answer about a call's media: [performedByVisitor] tells who acted (null when not said). */
data class MediaResponse(val performedByVisitor: Boolean?)
