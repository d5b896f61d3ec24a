/*
 * Backs a RecyclerView list where the user reorders shortcut entries and toggles whether each is
 * shown. updateItems replaces the list, records the leading run of fixed entries in
 * lastPinnedIndex and dispatches a DiffUtil result. onBindViewHolder then draws each row,
 * collapsing type 8 rows and hiding the controls of fixed ones. Taps on the visibility icon and
 * long presses go to actionListener with action codes 3 and 1. onMove swaps entries outside the
 * pinned prefix, and onSwipe flips isShown and rebinds the row.
 */
package com.belrozo.videobox.view.adapter.composeBox.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.AccessibilityHelper
import us.zoom.proguard.ComposeShortcutItem2
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ImageLoaderUtil
import us.zoom.proguard.ItemDragCallback
import us.zoom.proguard.ShortcutOptActionListener
import us.zoom.proguard.ShortcutOptSwipeCallback
import us.zoom.videomeetings.R
import java.util.Collections

class CustomizeShortcutsAdapter(
    private val mContext: Context,
    private val touchHelper: ItemTouchHelper
) : RecyclerView.Adapter<CustomizeShortcutsAdapter.ShortcutViewHolder>(), ItemDragCallback,
    ShortcutOptSwipeCallback {
    /**
     * Replaced as a whole by updateItems; otherwise it changes only through swaps in onMove and
     * isShown flips in onSwipe, so its indices match adapter positions.
     */
    var shortcutOpts = mutableListOf<ComposeShortcutItem2>()
        private set
    /**
     * Index of the last entry in the leading run of fixed entries, starting at -1. onMove and
     * getHiddenOpts treat positions 0 to lastPinnedIndex as the pinned region.
     */
    var lastPinnedIndex = -1
        private set
    /**
     * Set only through setOnShortcutOptActionListener; while it is null, taps do nothing and long
     * presses are still consumed.
     */
    var actionListener: ShortcutOptActionListener? = null
        private set

    /**
     * Forwards a tap on a row's visibility icon as action code 3, with the row's current entry and
     * position.
     */
    private fun onItemClick(holder: ShortcutViewHolder, view: View) {
        val itemCount = shortcutOpts.size
        // The position is -1 (NO_POSITION) once the holder is unbound or removed, so both bounds
        // are checked before indexing.
        if (holder.absoluteAdapterPosition < 0 || holder.absoluteAdapterPosition >= itemCount) {
            return
        }
        actionListener?.onShortcutAction(
            vh = holder,
            opt = shortcutOpts[holder.absoluteAdapterPosition],
            optAction = 3,
            position = holder.absoluteAdapterPosition)
    }

    /**
     * Matches entries purely by index and always reports their contents as changed, so every
     * position present in both lists is rebound and only the size difference becomes insertions or
     * removals.
     */
    class ShortcutDiffCallback(
        private val oldList: List<ComposeShortcutItem2>,
        private val newList: List<ComposeShortcutItem2>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition == newItemPosition
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Computed once, when the companion is first loaded, and used as both width and height for
         * image icons in onBindViewHolder.
         */
        private val ICON_SIZE_PX = DisplayUtils.dpToPx(24f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.zm_item_customize_shortcuts_edit_view, parent, false)
        val holder = ShortcutViewHolder(view)
        // The listener reads the holder's position at click time rather than at creation, so it
        // stays correct after the holder is rebound or moved.
        holder.visibilityView.setOnClickListener { onItemClick(holder, it) }

        // The bounds check guards only the listener call; the lambda always yields true, so both
        // long-click listeners below report the event as consumed.
        val performDrag = {
            if (holder.absoluteAdapterPosition >= 0 && holder.absoluteAdapterPosition < shortcutOpts.size)
            actionListener?.onShortcutAction(holder,shortcutOpts[holder.absoluteAdapterPosition],
                1, holder.absoluteAdapterPosition)
            true
        }
        // 长按拖动排序的方式 1.拖动按钮  2.长按该item，直接拖动
        holder.dragView.setOnLongClickListener {
            performDrag()
        }
        holder.itemView.setOnLongClickListener {
            performDrag()
            performDrag()
        }

        return holder
    }

    override fun onSelectedChanged(vh: RecyclerView.ViewHolder, actionState: Int) {

    }

    override fun onDragStart(container: RecyclerView, vh: RecyclerView.ViewHolder) {
        // Hands the holder to the ItemTouchHelper passed in by the caller, which must already be
        // attached to the RecyclerView for the drag to begin.
        touchHelper.startDrag(vh)
    }

    override fun onMove(container: RecyclerView, fromVH: RecyclerView.ViewHolder, toVH: RecyclerView.ViewHolder) {
        // Keeps pinned entries in place: with lastPinnedIndex 1, a drop onto position 0 or 1 is
        // ignored, while a drop onto 2 swaps the two entries.
        if (toVH.absoluteAdapterPosition <= lastPinnedIndex) {
            return
        }
        // Swapping the data before notifyItemMoved keeps shortcutOpts in the same order the
        // RecyclerView shows.
        Collections.swap(shortcutOpts, fromVH.absoluteAdapterPosition, toVH.absoluteAdapterPosition)
        notifyItemMoved(fromVH.absoluteAdapterPosition, toVH.absoluteAdapterPosition)
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        if (position < 0 || position >= shortcutOpts.size) {
            return
        }
        val opt = shortcutOpts[position]
        if (opt.optType == 8) {
            //隐藏指令应该从recycler view中移除
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return
        }
        // Holders are recycled, so height and visibility are reset on every bind; otherwise a
        // holder last used for a collapsed type 8 row would stay hidden.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(64f))
        holder.itemView.visibility = View.VISIBLE
        val iconInfo = opt.iconInfo
        // Set for both branches; for image icons it is then replaced by the loaded image or
        // cleared.
        holder.iconView.setImageResource(iconInfo.iconRes)
        val name = opt.getDisplayName(mContext)
        val lp = holder.iconView.layoutParams
        AccessibilityHelper.setupIconAccessibility(mContext, holder.iconView)
        // Image icons are forced to 24dp and loaded from iconUrl, or cleared when there is no URL;
        // resource icons fall back to wrap content.
        if (opt.isImageIcon) {
            lp.height = ICON_SIZE_PX
            lp.width = ICON_SIZE_PX
            if (!TextUtils.isEmpty(iconInfo.iconUrl)) {
                ImageLoaderUtil.loadImage(holder.iconView, iconInfo.iconUrl!!)
            } else {
                holder.iconView.setImageDrawable(null)
            }

            if (opt.isShown) {
                holder.visibilityView.contentDescription = mContext.getString(R.string.zm_accessibility_quick_swippable_item_app_button_display_437830, name)
            } else {
                holder.visibilityView.contentDescription = mContext.getString(
                    R.string.zm_accessibility_quick_swippable_item_app_button_hide_437830, name)
            }
            holder.dragView.contentDescription = mContext.getString(R.string.zm_accessibility_quick_swippable_item_app_swipe_437830, name)
            holder.itemView.contentDescription = mContext.getString(R.string.zm_accessibility_quick_swippable_item_app_437830, name)
        } else {
            lp.width = RecyclerView.LayoutParams.WRAP_CONTENT
            lp.height = RecyclerView.LayoutParams.WRAP_CONTENT
            holder.iconView.setImageResource(iconInfo.iconRes)
            if (opt.isShown) {
                holder.visibilityView.contentDescription = mContext.getString(R.string.zm_accessibility_quick_swippable_item_button_display_437830, name)
            } else {
                holder.visibilityView.contentDescription = mContext.getString(
                    R.string.zm_accessibility_quick_swippable_item_button_hide_437830, name)
            }
            holder.dragView.contentDescription = mContext.getString(R.string.zm_accessibility_quick_swippable_item_swipe_437830, name)
            holder.itemView.contentDescription = name
        }
        holder.nameView.text = name
        // Fixed entries lose their visibility and drag controls and are always marked selected;
        // other entries are selected only while hidden, which is the state onSwipe toggles.
        if (!opt.isFixed) {
            holder.visibilityView.visibility = View.VISIBLE
            holder.dragView.visibility = View.VISIBLE
            holder.itemView.isSelected = !opt.isShown
        } else {
            holder.visibilityView.visibility = View.GONE
            holder.dragView.visibility = View.GONE
            holder.itemView.isSelected = true
        }
    }
    /**
     * Flips the shown state on the entry itself and rebinds the row so its selection and
     * accessibility text follow. position must be the entry's current adapter position.
     */
    override fun onSwipe(vh: ShortcutViewHolder, opt: ComposeShortcutItem2, flag: Boolean, position: Int) {
        opt.isShown = !opt.isShown
        notifyItemChanged(position)
    }

    fun updateItems(newItems: MutableList<ComposeShortcutItem2>) {
        // The diff is computed against the old list before shortcutOpts is replaced, and it is
        // dispatched only after the swap so that rebinding reads the new entries.
        val diffResult = DiffUtil.calculateDiff(ShortcutDiffCallback(shortcutOpts, newItems))
        // 计算锁定的指令数量
        for (index in newItems.indices) {
            // Stops at the first entry that is not fixed, so only a leading run counts: fixed,
            // fixed, movable, fixed gives lastPinnedIndex 1.
            if (!newItems[index].isFixed) {
                break
            }
            lastPinnedIndex = index
        }
        shortcutOpts = newItems
        diffResult.dispatchUpdatesTo(this)
    }
    fun getHiddenOpts(): List<ComposeShortcutItem2> {
        // Returns every entry after the pinned prefix: with 5 entries and lastPinnedIndex 1 it
        // takes the last 3, indices 2 to 4; with -1 it returns the whole list.
        return if (shortcutOpts.size > lastPinnedIndex) {
            shortcutOpts.takeLast(shortcutOpts.size - lastPinnedIndex - 1)
        } else {
            mutableListOf()
        }
    }
    override fun getItemCount() = shortcutOpts.size

    fun setOnShortcutOptActionListener(listener: ShortcutOptActionListener?) {
        actionListener = listener
    }

    /**
     * Looks up the four row views once per holder so that onBindViewHolder does not search the
     * layout on each bind.
     */
    class ShortcutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.shortcutIV)
        val nameView: TextView = itemView.findViewById(R.id.shortcutName)
        val visibilityView: ImageView = itemView.findViewById(R.id.visibilityIV)
        val dragView: ImageView = itemView.findViewById(R.id.dragIV)
    }
}
