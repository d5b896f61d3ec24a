package com.zoho.livechat.android.modules.common.ui.result.entities

/** A failed call's error, as the pre-chat form's view model reads it. */
typealias SalesIQError = com.zoho.livechat.android.modules.common.result.SalesIQResult.Error
