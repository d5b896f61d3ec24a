/*
 * Runs FieldTextWatcher in two kinds. Kind 3 filters a MultiTypeAdapter's dialing-code list as the
 * search text changes. Kind 1 passes each edit to a RequestTarget's validator and its listener.
 * Each watcher is attached to a real EditText, so setText drives it the same way typing would.
 */
package app.listener

import android.widget.EditText
import app.chat.list.MultiTypeAdapter
import app.request.RequestTarget
import com.zoho.livechat.android.models.b_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FieldTextWatcherTest {

    /**
     * Formats each adapter item as "Name (+code)" to match the expected strings; the cast is
     * unchecked because items is not typed as that list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(adapter: MultiTypeAdapter) = (adapter.items as List<b_2>).map { "${it.B} (${it.p})" }

    /** The dialing-code list filters by name or code as the search text changes; blank text shows every code. */
    @Test
    fun countryCodeSearchFiltersByNameOrCode() {
        // An adapter built with 2, filtered by a watcher of kind 3.
        val adapter = MultiTypeAdapter(2)
        val search = EditText(RuntimeEnvironment.getApplication())
        search.addTextChangedListener(FieldTextWatcher(adapter, 3))

        // Surrounding spaces are trimmed and the match ignores case, so " alban " leaves only
        // Albania.
        search.setText(" alban ")
        assertEquals(listOf("Albania (+355)"), rows(adapter))

        // "35" matches inside the code as well as the name: +355 and +359 match, and so does +235.
        // The rows keep the list's alphabetical order.
        search.setText("35")
        assertEquals(listOf("Albania (+355)", "Bulgaria (+359)", "Chad (+235)", "Cyprus (+357)", "Finland (+358)", "Gibraltar (+350)",
            "Iceland (+354)", "Ireland (+353)", "Luxembourg (+352)", "Malta (+356)", "Portugal (+351)"), rows(adapter))

        // Text of spaces counts as blank, so all 230 codes come back, starting with Afghanistan.
        search.setText("  ")
        assertEquals(230, rows(adapter).size)
        assertEquals("Afghanistan (+93)", rows(adapter).first())
    }

    /** A checked field keeps the validator's result of each edit and tells its listener. */
    @Test
    fun checkedFieldKeepsTheResultOfEachEdit() {
        // The validator passes only text that contains "@".
        val field = RequestTarget { text -> text?.contains("@") == true }
        val told = ArrayList<Any?>()
        field.onValidationChanged = { told.add(it) }
        val input = EditText(RuntimeEnvironment.getApplication())
        input.addTextChangedListener(FieldTextWatcher(field, 1))
        // Two edits give two results, false and then true; the listener hears each one and the
        // field keeps the last.
        input.setText("ann")
        input.setText("ann@example.org")
        assertEquals(true, field.validationResult)
        assertEquals(listOf<Any?>(false, true), told)
    }
}
