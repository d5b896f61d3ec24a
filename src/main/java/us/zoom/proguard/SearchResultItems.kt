/*
 * A RecyclerView adapter that builds its row views in code and draws each row from one Entry
 * according to its type number. setItems replaces the rows and onCreateViewHolder picks a view
 * class per type. onBindViewHolder fills the view, sending folder and file rows through bindItem,
 * which also wires their taps to Listener.
 */
package us.zoom.proguard

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMZoomFile
import us.zoom.videomeetings.R

/**
 * The rows of a chat's file list (sessionName's), as a list or as a grid of pictures: section
 * headers (type 0), folders and files (1), the load-more row (2) and the notice that the chat
 * keeps its messages for a limited time (3). Taps go to the listener.
 */
class SearchResultItems(
    private val sessionName: String,
    private val grid: Boolean,
    private val listener: Listener,
    private val thumbnailLoader: ZmFileManager,
    private val inst: MessengerInstance,
) : RecyclerView.Adapter<SearchResultItems.Holder>() {

    /**
     * The long-click methods return whether the event was consumed, as Android long-click
     * listeners do.
     */
    interface Listener {
        fun onTimedChatInfoClick()
        fun onFolderClick(folder: ZmFolder)
        fun onFileClick(zoomFile: MMZoomFile)
        fun onFileLongClick(zoomFile: MMZoomFile): Boolean
        fun onFolderLongClick(folder: ZmFolder): Boolean
    }

    class Item {
        /** A row: its type, the header's words (type 0), the folder or file (type 1), and whether more rows are loading (type 2). */
        data class Entry(val type: Int, val text: String?, val item: FileListItem?, val loading: Boolean)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A copy owned by the adapter, so later changes to a list passed to setItems do not reach it.
     */
    private val items = ArrayList<Item.Entry>()

    fun setItems(list: List<Item.Entry>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The backing list itself, not a copy, so it changes on the next setItems.
     */
    fun getItems(): List<Item.Entry> = items

    override fun getItemCount(): Int = items.size

    /**
     * Entry types are the view types, so creating and binding must agree on the numbers 0 to 3.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // Every type but 1 and 2, headers and the notice alike, gets a plain TextView, which is
        // why types 0 and 3 may cast to it when bound.
        val view: View = when (viewType) {
            // The grid stacks the icon over the name and the list puts them side by side; the ids
            // let bindItem find both.
            1 -> LinearLayout(context).apply {
                orientation = if (grid) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(ImageView(context).apply { id = R.id.imgFileIcon })
                addView(TextView(context).apply { id = R.id.txtFileName })
            }
            2 -> ProgressBar(context)
            else -> TextView(context)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = items[position]
        val view = holder.itemView
        when (entry.type) {
            0 -> (view as TextView).text = entry.text
            1 -> bindItem(view, entry.item)
            // GONE, not INVISIBLE, so a finished load-more row takes no space.
            2 -> view.visibility = if (entry.loading) View.VISIBLE else View.GONE
            3 -> {
                val text = view.context.getString(R.string.zm_mm_msg_timed_chat_hint_p6, sessionName)
                (view as TextView).text = text
                view.setOnClickListener { listener.onTimedChatInfoClick() }
            }
        }
    }

    private fun bindItem(view: View, item: FileListItem?) {
        item ?: return
        val name = view.findViewById<TextView>(R.id.txtFileName)
        val icon = view.findViewById<ImageView>(R.id.imgFileIcon)
        val folder = item.folder
        val file = item.file
        // An entry marked as a folder but holding none falls through to the file branch; one with
        // neither binds nothing.
        if (item.isFolder && folder != null) {
            name.text = folder.name
            icon.setImageResource(R.drawable.zm_ic_folder_p6)
            // Alpha is set on every bind because recycled views move between folders and dimmed
            // files.
            view.alpha = 1f
            view.setOnClickListener { listener.onFolderClick(folder) }
            view.setOnLongClickListener { listener.onFolderLongClick(folder) }
        } else if (file != null) {
            name.text = file.fileName
            val thumbnail = thumbnailLoader.loadThumbnail(file)
            if (thumbnail != null) {
                icon.setImageBitmap(thumbnail)
            } else {
                icon.setImageResource(R.drawable.zm_ic_file_p6)
            }
            // A file the account keeps from being downloaded is shown, but dimmed.
            view.alpha = if (file.isRestrictionDownload(inst)) 0.5f else 1f
            // Listeners are replaced on each bind so they capture this row's file, not a recycled
            // row's.
            view.setOnClickListener { listener.onFileClick(file) }
            view.setOnLongClickListener { listener.onFileLongClick(file) }
        }
    }
}
