/*
 * Shows the use case's items as rows of a RecyclerView, followed by one extra add row, and passes
 * taps to a single optional listener. Each row is built in code as a horizontal layout holding a
 * name text and a remove text. Binding reads the use case's list, selection and disabled state
 * afresh each time, so the adapter keeps no copy of the items. The add row is one fixed item made
 * once and told apart from the others by isAddButton.
 */
package us.zoom.feature.videoeffects.ui.virtualbackground

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.Custom3DAvatarCallback
import us.zoom.proguard.VirtualBackgroundUseCase
import us.zoom.videomeetings.R

/**
 * The grid of virtual backgrounds: one tile an item the use case lists (the selected one marked,
 * disabled ones dimmed, the user's own images with a remove button), then the tile that adds images.
 */
class VirtualBackgroundAdapter(private val useCase: VirtualBackgroundUseCase) : RecyclerView.Adapter<VirtualBackgroundAdapter.ItemHolder>() {

    interface Listener {
        fun onItemClick(item: Custom3DAvatarCallback)
        fun onRemoveClick(item: Custom3DAvatarCallback)
    }

    class ItemHolder(view: LinearLayout, val name: TextView, val remove: TextView) : RecyclerView.ViewHolder(view)

    /**
     * Made once and returned for every position past the use case's list, so the listener always
     * receives this same instance for the add row.
     */
    private val addButton = Custom3DAvatarCallback("add", addButton = true)
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A position past the list's end gives the add item: with three items, positions 0 to 2 are
     * the use case's and 3 is the add row; getOrNull keeps any out-of-range position from
     * throwing.
     */
    private fun itemAt(position: Int): Custom3DAvatarCallback = useCase.getItems().getOrNull(position) ?: addButton

    /**
     * One more than the list, for the add row, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = useCase.getItems().size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val context = parent.context
        val size = context.resources.getDimensionPixelSize(R.dimen.zm_video_effects_item_size)
        val name = TextView(context).apply {
            gravity = Gravity.CENTER
            // Zero width with weight 1 lets the name take whatever space the remove text leaves.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        }
        val remove = TextView(context).apply {
            setText(R.string.zm_video_effects_remove_background)
            setTextColor(context.resources.getColor(R.color.zm_video_effects_remove_text, null))
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            addView(name)
            addView(remove)
        }
        return ItemHolder(row, name, remove)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = itemAt(position)
        val res = holder.itemView.resources
        // Other items show the part of their id after the last slash, so an id like a/b/c.png
        // shows c.png, and an id with no slash shows whole.
        holder.name.text = when {
            item.isAddButton() -> res.getString(R.string.zm_video_effects_add_background)
            item.isBlur() -> res.getString(R.string.zm_video_effects_blur)
            else -> item.id.substringAfterLast('/')
        }
        // Compared against the use case's selection on every bind, so a selection change shows
        // only once the row is bound again.
        val selected = item == useCase.selectedItem
        holder.itemView.isSelected = selected
        holder.itemView.setBackgroundColor(res.getColor(if (selected) R.color.zm_video_effects_item_selected_bg else R.color.zm_video_effects_item_bg, null))
        holder.name.setTextColor(res.getColor(if (selected) R.color.zm_video_effects_item_selected_text else R.color.zm_video_effects_item_text, null))
        // The add row is never dimmed; other items are half transparent while the use case reports
        // them disabled.
        holder.itemView.alpha = if (!item.isAddButton() && useCase.isItemDisabled(item)) 0.5f else 1f
        // Only the add and blur rows lack the remove action; every other item shows it.
        holder.remove.visibility = if (item.isAddButton() || item.isBlur()) View.GONE else View.VISIBLE
        // The listener is read at tap time, not bind time, so setListener takes effect on rows
        // already bound; tapping the add row also reaches onItemClick, with the add item.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        holder.remove.setOnClickListener { listener?.onRemoveClick(item) }
    }
}
