/*
 * Builds the tiles in code and asks the use case for the list and the selection on every count and
 * bind, so the adapter has to be notified after either changes for the tiles to follow. Each tile
 * is a label over a remove button, and clicks go to the listener given to setListener.
 */
package us.zoom.feature.videoeffects.ui.avatar

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.AvatarElement
import us.zoom.proguard.AvatarUseCase
import us.zoom.videomeetings.R

/**
 * The grid of 3D avatars: one tile an avatar the use case lists (the make-new entry included), the
 * selected one marked, the user's own ones with a remove button; taps, long presses and removes go
 * to the listener.
 */
class AvatarListAdapter(private val repository: AvatarUseCase) : RecyclerView.Adapter<AvatarListAdapter.ItemHolder>() {

    interface AvatarItemListener {
        fun onItemRemove(item: AvatarElement)

        fun onItemClick(item: AvatarElement)

        fun onItemLongClick(item: AvatarElement)
    }

    class ItemHolder(val tile: LinearLayout, val label: TextView, val remove: TextView) : RecyclerView.ViewHolder(tile)

    /**
     * Null until setListener; taps before then do nothing.
     */
    private var listener: AvatarItemListener? = null

    fun setListener(listener: AvatarItemListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = repository.getItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Each tile is full width and as tall as the item-size dimension.
        val size = parent.resources.getDimensionPixelSize(R.dimen.zm_video_effects_item_size)
        val tile = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        }
        val label = TextView(parent.context).apply { gravity = Gravity.CENTER }
        val remove = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.zm_video_effects_remove_background)
            setTextColor(resources.getColor(R.color.zm_video_effects_remove_text, null))
        }
        tile.addView(label)
        tile.addView(remove)
        return ItemHolder(tile, label, remove)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = repository.getItems()[position]
        val res = holder.tile.resources
        // The make-new entry gets its own label; the others show position + 1, counting any entry
        // before them, so position 3 shows 4.
        holder.label.text = if (item.isCustomized()) {
            res.getString(R.string.zm_video_effects_avatar_new)
        } else {
            res.getString(R.string.zm_video_effects_avatar_item, position + 1)
        }
        val selected = repository.isSelected(item)
        holder.tile.isSelected = selected
        holder.tile.setBackgroundColor(res.getColor(if (selected) R.color.zm_video_effects_item_selected_bg else R.color.zm_video_effects_item_bg, null))
        holder.label.setTextColor(res.getColor(if (selected) R.color.zm_video_effects_item_selected_text else R.color.zm_video_effects_item_text, null))
        // Only the user's own avatars show the remove button; GONE also frees its space in the
        // tile.
        holder.remove.visibility = if (item.isCustom()) android.view.View.VISIBLE else android.view.View.GONE
        // Handlers are set on every bind and capture this item, so a reused holder never reports
        // the avatar it showed before.
        holder.remove.setOnClickListener { listener?.onItemRemove(item) }
        holder.tile.setOnClickListener { listener?.onItemClick(item) }
        holder.tile.setOnLongClickListener {
            listener?.onItemLongClick(item)
            // Returns true to consume the long press, so no click follows it.
            true
        }
    }
}
