/*
 * Draws one text tile per filter and asks the use case for the list, selection and avatar clash on
 * every count and bind, so the adapter has to be notified when any of these change.
 */
package us.zoom.feature.videoeffects.ui.videofilters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.VideoFilterItem
import us.zoom.proguard.VideoFilterUseCase
import us.zoom.videomeetings.R

/**
 * The grid of video filters: one tile a filter the use case lists, the selected one marked and the
 * ones that clash with an applied avatar dimmed; a tap goes to the listener.
 */
class VideoFilterAdapter(private val callbacks: VideoFilterUseCase) : RecyclerView.Adapter<VideoFilterAdapter.ItemHolder>() {

    interface Listener {
        fun onItemClick(item: VideoFilterItem)
    }

    class ItemHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Null until setListener; taps before then are dropped.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = callbacks.getItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.zm_video_effects_item_size)
        val view = TextView(parent.context).apply {
            // Full width, as tall as the item-size dimension.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            gravity = Gravity.CENTER
        }
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = callbacks.getItems()[position]
        val view = holder.textView
        val res = view.resources
        // Tiles are numbered by position: position 0 shows 1.
        view.text = res.getString(R.string.zm_video_effects_filter_item, position + 1)
        val selected = callbacks.isSelected(item)
        view.isSelected = selected
        view.setBackgroundColor(res.getColor(if (selected) R.color.zm_video_effects_item_selected_bg else R.color.zm_video_effects_item_bg, null))
        view.setTextColor(res.getColor(if (selected) R.color.zm_video_effects_item_selected_text else R.color.zm_video_effects_item_text, null))
        // Dimming only changes the look: an unavailable filter still gets its click handler and
        // reaches the listener.
        view.alpha = if (callbacks.isUnavailableWithAvatars(item)) 0.5f else 1f
        // Set on every bind with this item, so a reused tile reports the filter it shows now.
        view.setOnClickListener { listener?.onItemClick(item) }
    }
}
