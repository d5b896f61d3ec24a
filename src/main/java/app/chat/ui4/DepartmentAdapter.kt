/*
 * Lists chat departments as cards, each with a colored status dot. onCreateViewHolder inflates and
 * themes the card and keeps its container, title and footer views in a LinearCardHolder.
 * onBindViewHolder later fills the title with the department name with HTML entities unescaped,
 * colors the footer from the department's online flag, and wires a DepartmentClickListener that
 * hands the department to the fragment.
 */
package app.chat.ui4

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphics.ColorUtils
import app.support.DimenUtil
import app.support.StringUtils
import app.theme.ThemeUtil
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil

class DepartmentAdapter(val chatFragment: ChatFragment, val suggestions: List<Channel.Department>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return StringUtils.orZero(this.suggestions.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val linearCardHolder = holder as LinearCardHolder
        // Typed as nullable, so every later use goes through safe calls.
        val department: Channel.Department? = this.suggestions[position]
        val strUnescapeHtml = LiveChatUtil.unescapeHtml(department?.name)
        // When unescaping yields null, the raw name is shown instead.
        if (strUnescapeHtml != null) {
            linearCardHolder.titleView.text = strUnescapeHtml
        } else {
            linearCardHolder.titleView.text = department?.name
        }
        val footer: View = linearCardHolder.footer
        val gradientDrawable = GradientDrawable()
        // Shape 1 is GradientDrawable.OVAL, which turns the footer view into a round dot.
        gradientDrawable.setShape(1)
        // Only an explicit true counts as online; a null department or a false flag both take the
        // offline color.
        if (department?.isOnline == true) {
            gradientDrawable.setColor(ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970288, -1.0f))
        } else {
            gradientDrawable.setColor(ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970290, -1.0f))
        }
        // A new drawable is built on each bind, so one card's status color is never shared with
        // another card.
        footer.background = gradientDrawable
        linearCardHolder.container.setOnClickListener(DepartmentClickListener(chatFragment, department, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val viewInflate = chatFragment.inflater.inflate(2131558772, parent, false)
        val linearCardHolder = LinearCardHolder(viewInflate)
        val departmentContainer = viewInflate.findViewById<LinearLayout>(2131363664)
        departmentContainer.background = ColorUtils.roundedBackground(ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970193, -1.0f), ChatFragment.cardCornerRadius(), DimenUtil.dpToPx(1.5f), ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970260, -1.0f))
        linearCardHolder.container = viewInflate.findViewById<LinearLayout>(2131363667)
        linearCardHolder.titleView = viewInflate.findViewById<TextView>(2131363666)
        // The footer is the view the status dot is drawn on during binding.
        linearCardHolder.footer = viewInflate.findViewById<View>(2131363665)
        return linearCardHolder
    }
}
