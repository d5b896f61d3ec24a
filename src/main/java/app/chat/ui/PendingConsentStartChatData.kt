/*
 * Holds a chat and an availability flag awaiting consent to start.
 */
package app.chat.ui

import com.zoho.livechat.android.models.SalesIQChat

data class PendingConsentStartChatData(val chat: SalesIQChat?, val isAvailable: Boolean)
