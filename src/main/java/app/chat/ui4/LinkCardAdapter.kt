/*
 * Binds each display-card link to an inflated row with a ripple background, a label, an icon, a
 * click action and a divider. The card passed in supplies the theme used for the ripple color. Row
 * views are looked up once in onCreateViewHolder and reused on every bind. The last row is handled
 * differently: it gets rounded bottom corners and its divider is hidden.
 */
package app.chat.ui4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.click.DepartmentClickAction
import app.chat.image.ImageLoader
import common.ThemeHelper
import styling.ColorUtil as ColorUtils
import app.support.applyRippleCorners
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Adapter for the link rows of a display card. Each row shows the link's
 * icon and its text (or its URL when the text is blank), and gets a click
 * handler when the link has a URL.
 */
internal class LinkCardAdapter(
    private val themeProvider: LinksActionsCard,
    private val links: List<Message.DisplayCard.Link>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null link list shows no rows, which also keeps onBindViewHolder from reaching the !! on
     * links.
     */
    override fun getItemCount(): Int = links?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as CardViewHolder
        // For the last row, only the last four of the eight radii are nonzero, each set to the
        // message corner radius. Every other row passes null radii.
        if (pos == itemCount - 1) {
            applyRippleCorners(
                viewHolder.container,
                ColorUtils.resolveColor(2130970233, themeProvider.theme()),
                floatArrayOf(
                    0f, 0f, 0f, 0f,
                    MessageViewHolder.cornerRadius(), MessageViewHolder.cornerRadius(),
                    MessageViewHolder.cornerRadius(), MessageViewHolder.cornerRadius()
                )
            )
        } else {
            applyRippleCorners(
                viewHolder.container,
                ColorUtils.resolveColor(2130970233, themeProvider.theme()),
                null
            )
        }
        val link = links!![pos]
        val text = link.text
        val url = link.url
        val icon = link.icon
        // A label made only of whitespace or control characters (each <= ' ') counts as blank, so
        // the URL is shown. If the URL is also null, the label ends up empty.
        if (text != null && text.trim { it <= ' ' }.isNotEmpty()) {
            viewHolder.textView.text = text
        } else {
            viewHolder.textView.text = url
        }
        // Without an icon, a fallback drawable is shown and tinted with a theme color resolved
        // from the image view's context.
        if (icon != null) {
            ImageLoader.load(viewHolder.imageView, icon, null, true, true)
        } else {
            viewHolder.imageView.setImageDrawable(
                viewHolder.imageView.context.resources.getDrawable(2131231994)
            )
            viewHolder.imageView.setColorFilter(
                ColorUtils.resolveColor(2130970249, viewHolder.imageView.context)
            )
        }
        // Links without a URL get no click listener from this bind.
        if (url != null) {
            viewHolder.container.setOnClickListener(
                DepartmentClickAction(
                    link,
                    viewHolder,
                    url,
                    5
                )
            )
        }
        if (pos == itemCount - 1) {
            viewHolder.view.visibility = View.GONE
        } else {
            viewHolder.view.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rvViewHolder = LayoutInflater.from(parent.context).inflate(
            2131558834, parent, false
        )
        return CardViewHolder(rvViewHolder).apply {
            this.container = rvViewHolder.findViewById(R.id.container)
            this.imageView = rvViewHolder.findViewById(R.id.image_item)
            this.textView = rvViewHolder.findViewById(R.id.textitem_msg)
            textView.typeface = ThemeHelper.getTypefaces().regular
            this.view = rvViewHolder.findViewById(R.id.divider_view)
        }
    }
}
