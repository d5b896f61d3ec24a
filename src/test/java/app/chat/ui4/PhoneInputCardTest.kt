/*
 * Opens a chat through ChatTranscript on a single telephone input card and drives its
 * PhoneInputCard row: the prefilled number split from its code, the error for a short or blank
 * number, the country code dialog with its name filter, and the sending of a valid number. A sent
 * answer is checked by polling MessageRepository for a message whose content is the code and
 * number joined by a space. The second test sets Robolectric's network country to gb to see an
 * empty card take +44.
 */
package app.chat.ui4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat3.MessageRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The phone input card row of the chat screen: its code list, a refused number, and a number sent with its code. */
@RunWith(RobolectricTestRunner::class)
class PhoneInputCardTest {
    @Test
    fun aPickedCodeAndAValidNumberAreSentAndAWrongNumberIsRefused() {
        val card = Message("chid-83", "phone-1", "Your phone?", Message.e_2.Sent, 2000L).apply {
            // The card is flagged as the last message, and its input layout is expected to show.
            isLastMessage = true
            meta = Message.Meta(Message.DisplayCard("")).apply {
                // The prefilled value starts with the +44 code, which the row is expected to strip
                // from the field and keep in inputValues under ccode.
                inputCard = Message.InputCard(Message.f_2.WidgetInputTelephone).apply { placeholder = "Phone"; value = "+447911123456"; countryCode = "+44" }
            }
        }
        val fragment = ChatTranscript.open(SalesIQChat("conv-83", "chid-83", "visitor-83", 1000L, 2, 0), card)
        val row = ChatTranscript.row<PhoneInputCard>(fragment, "phone-1")
        // The prefilled number shows without its code, which stands beside it.
        assertEquals(View.VISIBLE, row.inputLayout.visibility)
        assertEquals("7911123456", row.inputField.text.toString())
        assertEquals("+44", row.countryCodeView.text.toString())
        assertEquals("+44", row.inputState.inputValues!!["ccode"])

        // "12" is too short: submitting it shows the invalid phone string in the error view.
        row.inputField.setText("12")
        row.submitLayout.performClick()
        assertEquals(View.VISIBLE, row.errorView.visibility)
        assertEquals(row.itemView.context.getString(R.string.siq_inputcard_invalid_phone), row.errorView.text.toString())

        // The code list filters by name; the tapped country's code becomes the card's.
        row.listLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog content's first child is expected to be a LinearLayout with the search
        // EditText at 0 and the country RecyclerView at 1.
        val column = dialog.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as android.widget.LinearLayout }
        (column.getChildAt(0) as android.widget.EditText).setText("Ireland")
        val list = column.getChildAt(1) as RecyclerView
        // The list is measured and laid out at 480 x 800 so its view holders are bound before
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Filtering by "Ireland" leaves one country.
        assertEquals(1, list.adapter!!.itemCount)
        // Clicks the view with this id inside the only row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(2131363654).performClick()
        assertEquals("+353", row.countryCodeView.text.toString())

        row.inputField.setText("861234567")
        row.submitLayout.performClick()
        // After a valid submit the row's inputValues are null.
        assertNull(row.inputState.inputValues)
        // The answer lands in the repository later; waitFor polls until it holds "+353 861234567",
        // and the count then checks it was stored once.
        ChatTranscript.waitFor { MessageRepository().getMessages("chid-83").any { it.content == "+353 861234567" } }
        assertEquals(1, MessageRepository().getMessages("chid-83").count { it.content == "+353 861234567" })
    }

    @Test
    fun anEmptyCardTakesTheNetworksCountryCodeAndRefusesABlankNumber() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager::class.java)
        // With network country gb, the empty card is expected to show +44.
        shadowOf(telephony).setNetworkCountryIso("gb")
        val card = Message("chid-84", "phone-2", "Your phone?", Message.e_2.Sent, 2000L).apply {
            isLastMessage = true
            meta = Message.Meta(Message.DisplayCard("")).apply { inputCard = Message.InputCard(Message.f_2.WidgetInputTelephone) }
        }
        val row = ChatTranscript.row<PhoneInputCard>(ChatTranscript.open(SalesIQChat("conv-84", "chid-84", "visitor-84", 1000L, 2, 0), card), "phone-2")
        assertEquals("+44", row.countryCodeView.text.toString())
        assertEquals("", row.inputField.text.toString())
        // Submitting the blank field shows the error.
        row.submitLayout.performClick()
        assertEquals(View.VISIBLE, row.errorView.visibility)
    }
}
