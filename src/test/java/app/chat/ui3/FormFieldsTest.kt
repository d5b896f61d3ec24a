/*
 * Robolectric tests for holders that clear a form field's error when its text box is edited. A
 * helper builds each field: a TextInputLayout with an EditText, added to the activity's window. It
 * passes both to a holder constructor and only then sets the error, so the error is already in
 * place when the tests start. The tests move focus and set text, then check that the error clears
 * only for the box that has focus. One test also checks how DepartmentSheetCallback changes the
 * end icon and the box's focus.
 */
package app.chat.ui3

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormFieldsTest {
    /**
     * A plain Activity taken through its full start, so its window's decor view exists for the
     * fields to be added to.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A form field in the window: its layout and its text box, with an error shown. */
    private fun <T> field(make: (TextInputLayout, EditText) -> T): Pair<T, EditText> {
        val layout = TextInputLayout(activity)
        val box = EditText(activity)
        layout.addView(box)
        (activity.window.decorView as android.view.ViewGroup).addView(LinearLayout(activity).apply { addView(layout) })
        val holder = make(layout, box)
        // Set after the holder is built, so anything the holder does while being constructed
        // happens before the error exists.
        layout.error = "Enter a valid value"
        return holder to box
    }

    @Test
    fun editingTheFocusedFieldClearsItsError() {
        val (name, nameBox) = field(::VideoPlayer)
        val (email, emailBox) = field(::CompoundAudienceSelector)
        val (phone, phoneBox) = field(::InputFieldHolder)
        // Each box is focused before its text changes, so every edit is made on the focused box.
        for (box in listOf(nameBox, emailBox, phoneBox)) {
            box.requestFocus()
            box.setText("a")
        }
        assertNull(name.inputLayout.error)
        assertNull(email.inputLayout.error)
        assertNull(phone.inputLayout.error)
    }

    @Test
    fun textSetWithoutFocusKeepsTheError() {
        val (email, emailBox) = field(::CompoundAudienceSelector)
        val (_, otherBox) = field(::InputFieldHolder)
        // Focus goes to the other field, so the email box's text changes while it is not focused.
        otherBox.requestFocus()
        emailBox.setText("visitor@example.com")
        assertEquals("Enter a valid value", email.inputLayout.error)
    }

    @Test
    fun departmentSheetSwitchesTheEndIconAndDropsFocusOnDismiss() {
        field(::VideoPlayer)
        val (department, box) = field(::SuggestionClickListener)
        box.requestFocus()
        // The second argument picks the callback's case; 0 and 1 lead to the two different end
        // icon resource ids checked below.
        DepartmentSheetCallback(department, 0).invoke()
        assertEquals(2131231237, department.inputLayout.endIconResId)
        DepartmentSheetCallback(department, 1).invoke()
        assertEquals(2131231234, department.inputLayout.endIconResId)
        // After the case-1 call, the department box no longer holds focus.
        assertEquals(false, box.hasFocus())
    }
}
