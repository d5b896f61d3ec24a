/*
 * DorveNoEvent holding a Context, the lanlaNixChat chat, a question message and an untyped list of
 * provided fields.
 */
package dorveno

import android.content.Context
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal data class ShowCallRecordingConsent(
    @JvmField val context: Context,
    val lanlaNixChat: SalesIQChat,
    val question: Message,
    val providedFields: List<*>
) : DorveNoEvent()
