/*
 * Shows a message's quick replies as tappable cards that use the same card layout and styling as
 * the choice list. Binding resolves each reply's label, either from a string resource or from
 * plain text, and attaches a TextSuggestionClickListener that receives the position and that
 * label.
 */
package app.chat.ui4

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphics.ColorUtils
import app.support.DimenUtil
import app.theme.ThemeUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class QuickReplyAdapter(val chatFragment: ChatFragment, val quickReplies: List<Message.Meta.a_2>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A missing list means no cards.
     */
    override fun getItemCount(): Int {
        val list = this.quickReplies
        if (list != null) {
            return list.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardViewHolder = holder as CardViewHolder
        val quickReply = quickReplies?.get(position)
        val stringRes = quickReply?.a()
        // A positive string resource id takes precedence over the plain text
        val text: String? = if (stringRes != null && quickReply != null && quickReply.a() > 0) {
            chatFragment.requireContext().getString(quickReply.a())
        } else {
            quickReply?.b()
        }
        // The label may be null when neither source gives text.
        cardViewHolder.label.text = text
        // The listener gets exactly the text shown, so the reply that is sent matches what the
        // user saw.
        cardViewHolder.container.setOnClickListener(TextSuggestionClickListener(position, chatFragment, text))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This uses the same layout and view ids as ChoiceAdapter, so the two lists look the same.
        val view = chatFragment.inflater.inflate(2131558769, parent, false)
        val cardViewHolder = CardViewHolder(view)
        val suggestionContainer = view.findViewById<LinearLayout>(2131363922)
        suggestionContainer.background = ColorUtils.roundedBackground(ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970279, -1.0f), ChatFragment.cardCornerRadius(), DimenUtil.dpToPx(1.5f), ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970280, -1.0f))
        cardViewHolder.container = view.findViewById<RelativeLayout>(2131363924)
        cardViewHolder.label = view.findViewById<TextView>(2131363923)
        return cardViewHolder
    }
}
