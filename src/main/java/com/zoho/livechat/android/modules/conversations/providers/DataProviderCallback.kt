/*
 * Declares the single callback through which a conversation data provider hands over its fields
 * later.
 */
package com.zoho.livechat.android.modules.conversations.providers

/**
 * Handed to the app's conversation data provider when it answers later: the provider calls
 * onResult once with the fields it has for the conversation (a map of field name to value), or
 * with null when it has none.
 */
interface DataProviderCallback {
    fun onResult(result: Any?)
}
