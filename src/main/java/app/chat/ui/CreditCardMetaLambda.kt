/*
 * Serves as the send callback for form input. When the input is flagged as a credit card number,
 * it parses the JSON {"credit_card":{"enabled":true}} into Message.Meta through the fragment's
 * lazy Gson and attaches it. Otherwise meta stays null and the text is sent without it.
 */
package app.chat.ui

import app.support2.parseJsonElement
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class CreditCardMetaLambda(val fragment: ChatFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(
        finalMessage: String,
        isCreditCardNumber: Boolean
    ) {
        var meta: Message.Meta? = null

        if (isCreditCardNumber == true) {

            val gson: Gson = fragment.gsonLazy.value
            val metaElement = JsonObject()
            val creditCard = JsonObject()
            creditCard.addProperty("enabled", true)
            metaElement.add("credit_card", creditCard)

            meta = gson.parseJsonElement(metaElement, Message.Meta::class.java)
        }

        fragment.sendFormInput(finalMessage = finalMessage, meta = meta)
    }
}
