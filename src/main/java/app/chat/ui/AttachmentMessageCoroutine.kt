/*
 * Wraps a name into a Message.a_2, paired with NameUtil.fromName of that same name, from a suspend
 * call.
 */
package app.chat.ui

import app.names.NameUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class AttachmentMessageCoroutine(val name: String) {

    suspend fun run(): Message.a_2 {
        return Message.a_2(name, NameUtil.fromName(name))
    }
}
