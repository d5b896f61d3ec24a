/*
 * Holds a choice card's search field and reports a failed search through its layout.
 */
package app.chat.ui3

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/**
 * A choice card's search: the field the visitor types in and its layout, which shows what was not
 * found.
 */
class ChoiceViewHolder(itemView: View, @JvmField val inputEditText: EditText, @JvmField val inputLayout: TextInputLayout) :
    RecyclerView.ViewHolder(itemView) {
    /** Shows that nothing matches the query. */
    fun showError(query: String) {
        // The query fills the string's format argument, so the message names what was typed;
        // nothing here clears the error again.
        inputLayout.error = itemView.context.getString(com.zoho.livechat.android.R.string.siq_choice_no_match, query)
    }
}
