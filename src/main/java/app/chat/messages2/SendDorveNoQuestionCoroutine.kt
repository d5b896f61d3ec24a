/*
 * Sends a question with its answer and no file. When the callback reports success with a
 * department, it asks the view model for a one-to-one transfer with onlyViaVisitor set.
 */
package app.chat.messages2

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

suspend fun sendDorveNoQuestionCoroutine(
    model: ChatViewModel,
    question: SalesIQChat,
    answer: Message) {
    model.sendDorveNoFormQuestion(question,answer,fileToUpload = null, sendQuestion = true){
        if (it.isSuccess){
            it.data.getOrNull()?.let{dept->
                model.checkAndInitiateOneToOneTransfer(dept,onlyViaVisitor = true)
            }
        }
    }
}
