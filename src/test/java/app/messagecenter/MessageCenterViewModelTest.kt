/*
 * MessageListLoader puts a new message list into a MessageListViewModel and keeps the selection
 * and editing flag of the state it replaces. MessageRefreshListener has a MessageViewModel load
 * the message for the form's token. Suspend bodies are called directly with a continuation that
 * does nothing, and the main looper is idled so launched work can finish.
 */
package app.messagecenter

import android.os.Looper
import app.flow.FormState
import com.urbanairship.messagecenter.ui.view.MessageListViewModel
import com.urbanairship.messagecenter.ui.view.MessageViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class MessageCenterViewModelTest {
    /**
     * Its resume does nothing, so the tests read results from each view model's state.
     */
    private val done = object : pi.Continuation<Any?> {
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {}
    }

    @Test
    fun aNewListKeepsTheSelectionAndEditingOfTheStateItReplaces() {
        // The earlier state has "m1" selected, the message "old" and editing on.
        val viewModel = MessageListViewModel(MessageListState("m1", listOf("old"), true))
        // Only the messages are replaced: selection "m1" and editing true carry over.
        MessageListLoader(viewModel, null).invoke(listOf("a", "b"), done)
        val state = viewModel.d1.getValue() as MessageListState
        assertEquals(listOf("m1", listOf("a", "b"), true), listOf(state.selected, state.messages, state.editing))

        // With no earlier state, the selection is null and editing is false.
        val fresh = MessageListViewModel(null)
        MessageListLoader(fresh, null).invoke(listOf("c"), done)
        val first = fresh.d1.getValue() as MessageListState
        assertEquals(listOf(null, listOf("c"), false), listOf(first.selected, first.messages, first.editing))
    }

    private fun viewModel(token: String?): MessageViewModel {
        // The loader yields once before it returns "message <id>", so the result appears only
        // after the looper is idled.
        val loader: suspend (Any?) -> Any? = { id -> yield(); "message $id" }
        // The form's token is the id the loader receives.
        val form = FormState("inbox", 0).apply { this.token = token }
        // Cast to a raw Function2 because the view model takes the loader in continuation-passing
        // form.
        return MessageViewModel(form, loader as Function2<Any?, Continuation<Any?>, Any?>)
    }

    @Test
    fun aRequestLoadsTheMessageOfTheTokenAndNoTokenLoadsNothing() {
        val withToken = viewModel("42")
        MessageRefreshListener(withToken).onMessageRequested()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("message 42", withToken.state.value)

        // With a null token nothing is loaded, and the state stays null.
        val without = viewModel(null)
        MessageRefreshListener(without).onMessageRequested()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(without.state.value)
    }
}
