/*
 * Shows a list of selectable choices as rounded cards inside a RecyclerView owned by a
 * ChatFragment. onCreateViewHolder inflates and themes each card once, and onBindViewHolder fills
 * its title and gives it a click listener carrying the choice's text and id back to the fragment.
 */
package app.chat.ui4

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphics.ColorUtils
import app.support.DimenUtil
import app.support.StringUtils
import app.theme.ThemeUtil

/**
 * The choices list may be null, and its entries are either map-like objects or plain values.
 */
class ChoiceAdapter(val chatFragment: ChatFragment, val choices: List<Any?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return StringUtils.orZero(this.choices?.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RelativeCardHolder
        // instances.
        val relativeCardHolder = holder as RelativeCardHolder
        val obj = this.choices?.get(position)
        val strValueOf: String
        val strValueOf2: String
        // Map entries carry an id and a display text; anything else is shown as is
        if (obj is com.google.gson.internal.l_2<*, *>) {
            strValueOf = obj["id"].toString()
            strValueOf2 = obj["text"].toString()
        } else {
            strValueOf2 = obj.toString()
            // Plain entries have no id, so an empty string is passed instead; a null entry shows
            // the text "null".
            strValueOf = ""
        }
        relativeCardHolder.titleView.text = strValueOf2
        // A fresh listener is set on every bind, replacing the old one, so a recycled card never
        // reports the choice it showed before.
        relativeCardHolder.container.setOnClickListener(ChoiceClickListener(chatFragment, strValueOf2, strValueOf, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewInflate = chatFragment.inflater.inflate(2131558769, parent, false)
        val relativeCardHolder = RelativeCardHolder(viewInflate)
        val suggestionContainer = viewInflate.findViewById<LinearLayout>(2131363922)
        // The background is built once per card from two theme colors, the shared card corner
        // radius and a 1.5 dp width.
        suggestionContainer.background = ColorUtils.roundedBackground(ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970279, -1.0f), ChatFragment.cardCornerRadius(), DimenUtil.dpToPx(1.5f), ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970280, -1.0f))
        relativeCardHolder.container = viewInflate.findViewById<RelativeLayout>(2131363924)
        relativeCardHolder.titleView = viewInflate.findViewById<TextView>(2131363923)
        return relativeCardHolder
    }
}
