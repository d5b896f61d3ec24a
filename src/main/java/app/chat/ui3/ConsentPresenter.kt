/*
 * Publishes consent requests through LiveData. showConsent wraps the chat, question and fields
 * into one ShowCallRecordingConsent value, and setting null, as ChatFragment.prepareRequest does,
 * drops it.
 */
package app.chat.ui3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import dorveno.ShowCallRecordingConsent

/**
 * Puts the call recording consent before the visitor: [consentRequest] holds the chat, question
 * and fields waiting on it, for the form screen to show the consent and submit them once given.
 */
class ConsentPresenter {
    @JvmField
    val consentRequest = MutableLiveData<Any?>(null)

    fun showConsent(context: Context, chat: SalesIQChat, question: Message, providedFields: List<*>) {
        // This assigns value, which is setValue, so showConsent must be called on the main thread.
        consentRequest.value = ShowCallRecordingConsent(context, chat, question, providedFields)
    }
}
