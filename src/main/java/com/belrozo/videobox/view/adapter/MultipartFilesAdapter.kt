/*
 * Feeds a horizontal RecyclerView with a mixed list of attachments. Entries from an externally
 * owned FontStyleItem draft list come first, followed by image, file-link and hyperlink-preview
 * entries held in one ordered list. Every added entry is also kept in a per-type list and in a map
 * keyed by path or title; the add methods check that map to skip entries already present, and the
 * remove paths update all three collections together. An adapter position below the draft count is
 * a draft, and any other position p is items[p - draft count]. Only attachRecyclerView and
 * clearAll refresh the view, so callers refresh it after adding or removing.
 */
package com.belrozo.videobox.view.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.l_2
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.proguard.AbstractImageItemEntry
import us.zoom.proguard.BaseImageItemEntry
import us.zoom.proguard.FileIntegrationInfo
import us.zoom.proguard.FileItemEntry
import us.zoom.proguard.FileItemView
import us.zoom.proguard.HyperLinkItemEntry
import us.zoom.proguard.ImageItemBinder
import us.zoom.proguard.ImageItemCallback
import us.zoom.proguard.ImageItemEntry
import us.zoom.proguard.ItemEntry
import us.zoom.proguard.NavContext
import us.zoom.proguard.OnHyperLinkDeleteListener
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

/**
 * Adapter for showing a list of files in horizontal RecyclerView.
 */
class MultipartFilesAdapter @JvmOverloads constructor(
    private val context: Context,
    private var recyclerView: RecyclerView,
    private val navContext: NavContext,
    private val maxImageCount: Int = DEFAULT_MAX_IMAGE_COUNT,
    private val maxLinkCount: Int = DEFAULT_MAX_LINK_COUNT
) : RecyclerView.Adapter<BaseMultipartViewHolder>() {

    /**
     * Ordered entries shown after the drafts, and the list every capacity check measures. With 2
     * drafts, adapter position 3 binds items[1].
     */
    private val items = mutableListOf<ItemEntry>()

    /**
     * Mirrors the hyperlink entries of items; kept in step with it by every add and remove path.
     */
    private val hyperLinkItems = mutableListOf<HyperLinkItemEntry>()

    /**
     * Mirrors the image entries of items; hasLoadingImage and the loaded-flag logic read it.
     */
    private val imageItems = mutableListOf<ImageItemEntry>()

    /**
     * Mirrors the file-link entries of items; addLinks deduplicates against itemsByPath only once
     * this list is non-empty.
     */
    private val fileItems = mutableListOf<FileItemEntry>()

    /**
     * Entries already added, keyed by image path, by FileIntegrationInfo path for file links and
     * by title for hyperlinks. Removal matches values by identity because the key differs by type.
     */
    private val itemsByPath = HashMap<String, ItemEntry>(16)


    /**
     * Only stored and read back by its accessor; binding does not consult it.
     */
    private var selectedIndex: Int = 0

    /**
     * Handed out by getOnIndexChanged; calling it just forwards to setSelectedIndex.
     */
    private val onIndexChanged: (Int) -> Unit = {
        setSelectedIndex(it)
    }

    /**
     * Used for draft rows at bind time, with NoOpClickListener standing in when it is null.
     */
    private var clickListener: FileItemView.IClickListener? = null

    private var imageCallback: ImageItemCallback? = null

    private var fragment: Fragment? = null

    /**
     * Owned by the caller and mutated in place by removeItem and the image delete callback; its
     * size shifts the position of every item.
     */
    private var draftList: MutableList<ZMsgProtos.FontStyleItem>? = null

    /**
     * Set by addPaths, reset by addPath, replacePaths and clearAll, and recomputed by the image
     * delete callback; it is not derived automatically from imageItems.
     */
    private var allImagesLoaded = false

    /**
     * The view type comes from getItemViewType. The two image types share ImageVH and differ only
     * in the inflated layout; an unknown type gets a file holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMultipartViewHolder = when (viewType) {
        VIEW_TYPE_IMAGE -> {
            ImageVH(
                LayoutInflater.from(context)
                    .inflate(R.layout.zm_picker_horizental_item_photo, parent, false)
            )
        }

        VIEW_TYPE_IMAGE_V2 -> {
            ImageVH(
                LayoutInflater.from(context)
                    .inflate(R.layout.zm_picker_horizental_item_photov2, parent, false)
            )
        }

        VIEW_TYPE_FILE -> {
            FileItemViewHolder(FileItemView(context, navContext.getChatViewFactory()))
        }

        VIEW_TYPE_HYPERLINK -> {
            val itemView =
                LayoutInflater.from(context)
                    .inflate(R.layout.zm_item_chat_message_preview, parent, false)
            HyperLinkViewHolder(itemView)
        }

        VIEW_TYPE_PLACEHOLDER -> {
            // A bare View with no layout, for positions that getItemViewType treats as out of
            // range.
            PlaceholderViewHolder(View(context))
        }

        else -> {
            FileItemViewHolder(FileItemView(context, navContext.getChatViewFactory()))
        }
    }

    /**
     * Rebuilds preview message builders from hyperLinkItems in their current order. It copies
     * payload, app id, preview id, title, description, channel and fields; the decoded icon bitmap
     * is not carried back.
     */
    fun getAppMessagePreviews(): List<ZMsgProtos.ChatAppMessagePreviewV2> = hyperLinkItems
        .map { ap ->
            ZMsgProtos.ChatAppMessagePreviewV2.newBuilder()
                .setPayload(ap.getPayload())
                .setPreviewInCompose(
                    ZMsgProtos.ChatAppMessagePreview.newBuilder()
                        .setZoomappId(ap.getZoomappId())
                        .setPreviewId(ap.getPreviewId())
                        .setTitle(ap.getTitle())
                        .setDescription(ap.getDescription())
                        .setChannelId(ap.getChannelId())
                        .addAllFields(
                            ap.getFields().map {
                                ZMsgProtos.ChatAppMessagePreviewField.newBuilder()
                                    .setFieldName(it.getFieldName())
                                    .setValue(it.getValue())
                                    .build()
                            }
                        )
                        .build()
                )
                .build()
        }

    /**
     * Subtracts link, file and draft counts from maxImageCount; image entries are not part of the
     * subtraction. Example: max 10, 2 links, 1 file and 3 drafts gives 4, and the result can go
     * below zero.
     */
    fun getRemainingCapacity(): Int = maxImageCount - hyperLinkItems.size - fileItems.size - (draftList?.size ?: 0)

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getHyperLinkItems(): MutableList<HyperLinkItemEntry> = hyperLinkItems

    /**
     * The index is an adapter position. An index at or past getItemCount is ignored; below the
     * draft count the draft is removed, otherwise the entry at index minus draft count is removed.
     */
    fun removeItem(index: Int) {
        val draftListSize = draftList?.size ?: 0

        if (index >= items.size + draftListSize) return
        if (index < draftListSize) {
            draftList?.removeAt(index)
        } else {
            // Removing from items alone would leave stale entries in the per-type lists, so the
            // typed list and itemsByPath are updated too, so a removed path can be added again.
            val item = items.removeAt(index - draftListSize)
            // Values are matched by identity, so a different entry stored under an equal key is
            // left alone.
            itemsByPath.values.removeAll { it === item }
            when (item) {
                is ImageItemEntry -> imageItems.remove(item)
                is HyperLinkItemEntry -> hyperLinkItems.remove(item)
                is FileItemEntry -> fileItems.remove(item)
            }
        }
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    fun setDraftList(draftList: MutableList<ZMsgProtos.FontStyleItem>?) {
        this.draftList = draftList
    }

    /**
     * Keeps an existing horizontal LinearLayoutManager and replaces a missing or different one,
     * then installs this adapter and rebinds everything. The stored view is also where
     * showLimitToast posts when it is called off the main thread.
     */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (recyclerView.layoutManager == null || recyclerView.layoutManager !is LinearLayoutManager || (recyclerView.layoutManager as LinearLayoutManager).orientation != RecyclerView.HORIZONTAL) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        }
        recyclerView.adapter = this
        notifyDataSetChanged()
    }

    /**
     * Adds one image entry per path, counting entries of every type against maxImageCount.
     */
    fun addPaths(
        selectedPaths: List<String>,
        glide: l_2,
        mode: Int,
        isEnabled: Boolean,
        sizeHint: Int? = null,
        callback: ImageItemCallback
    ) {
        if (selectedPaths.isEmpty()) {
            return
        }

        // When already full, nothing is added and only the toast is shown.
        if (isFull()) {
            val msg = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxImageCount,
                maxImageCount
            )
            showLimitToast(msg)
            return
        }

        // Paths already in itemsByPath are dropped, but only once at least one image entry exists.
        var paths = selectedPaths
        if (imageItems.isNotEmpty()) {
            paths = selectedPaths.filter { itemsByPath[it] == null }
        }

        // Trims the batch to the free slots: with 7 items, max 10 and 5 new paths, 12 > 10, so the
        // first 3 are kept and a toast is shown. The second test keeps the subList end from going
        // negative.
        if (items.size + paths.size > maxImageCount && maxImageCount > items.size) {
            paths = paths.subList(0, maxImageCount - items.size)

            val msg = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxImageCount,
                maxImageCount
            )
            showLimitToast(msg)
        }

        val added = paths.map { path ->
            val item = ImageItemEntry(
                path,
                glide,
                R.drawable.zm_image_placeholder,
                R.drawable.zm_image_download_error,
                mode,
                isEnabled,
                sizeHint,
                callback
            )
            // Each entry goes into items and itemsByPath here; imageItems receives the whole batch
            // afterwards.
            items.add(item)
            itemsByPath[path] = item
            item
        }

        // once an unloaded image is found, later loaded ones no longer mark all as loaded
        var hasUnloaded = false
        // Example: a batch of loaded, unloaded, loaded leaves the flag false. An empty batch
        // leaves it as it was.
        added.forEach {
            if (!it.isLoaded()) {
                allImagesLoaded = false
                hasUnloaded = true
            } else if (it.isLoaded() && !hasUnloaded) {
                allImagesLoaded = true
            }
        }

        imageItems.addAll(added)
    }

    /**
     * Replaces the current images with the given path.
     */
    fun addPath(
        selectedPath: String,
        glide: l_2,
        mode: Int,
        isEnabled: Boolean,
        sizeHint: Int? = null,
        callback: ImageItemCallback
    ) {
        // Only image entries are dropped, while links, files and drafts stay and still count in
        // the capacity check inside addPaths. imageItems is cleared last because the itemsByPath
        // filter reads it.
        items.removeAll(imageItems)
        itemsByPath.values.removeAll { e -> imageItems.any { it === e } }
        imageItems.clear()
        allImagesLoaded = false
        addPaths(listOf(selectedPath), glide, mode, isEnabled, sizeHint, callback)
    }

    /**
     * Returns early for draft rows and for NO_POSITION, which is -1 and so always below the draft
     * count. For an image row it looks up the entry and passes the photo view to f on the entry's
     * getGlide() object.
     */
    override fun onViewRecycled(holder: BaseMultipartViewHolder) {
        if (holder.absoluteAdapterPosition < (draftList?.size ?: 0)) return

        if (holder is ImageVH) {
            val index = holder.absoluteAdapterPosition
            val draftListSize = draftList?.size ?: 0

            if (index < items.size + draftListSize && index >= 0) {
                val item = items[index - draftListSize]
                if (item is AbstractImageItemEntry) {
                    item.getGlide().f(holder.getPhotoView())
                }
            }
        }

        super.onViewRecycled(holder)
    }

    /**
     * Draft rows are bound as file rows from a FileIntegrationInfo built on the spot. Other rows
     * dispatch on view type and bind only when the entry's class matches the holder.
     */
    override fun onBindViewHolder(holder: BaseMultipartViewHolder, position: Int) {
        val draftListSize = draftList?.size ?: 0

        if (position < draftListSize) {
            val draft = draftList!![position]

            // Name and path both become the last segment of the draft's file path, or an empty
            // string when the URI has none; the size is widened to Long.
            val fileInfo = FileIntegrationInfo().apply {
                setFileType(0)
                setFileSize(draft.fileSize.toLong())
                setFileName(Uri.parse(draft.filePath).lastPathSegment ?: "")
                setPath(Uri.parse(draft.filePath).lastPathSegment ?: "")
            }

            (holder as FileItemViewHolder).bindFile(
                fileData = FileItemEntry(fileInfo, clickListener ?: NoOpClickListener()),
                position
            )


            return
        }

        // Positions here are at or past the draft count, so position minus draft count indexes
        // items.
        when (getItemViewType(position)) {
            VIEW_TYPE_HYPERLINK -> {
                if (items[position - draftListSize] is HyperLinkItemEntry) {
                    (holder as HyperLinkViewHolder).bind(
                        this, items[position - draftListSize] as HyperLinkItemEntry, position
                    )
                }
            }

            VIEW_TYPE_IMAGE, VIEW_TYPE_IMAGE_V2 -> {
                if (items[position - draftListSize] is AbstractImageItemEntry) {
                    (holder as ImageVH).bind(
                        this, items[position - draftListSize] as AbstractImageItemEntry, position
                    )
                }
            }

            VIEW_TYPE_FILE -> {
                if (items[position - draftListSize] is FileItemEntry) {
                    (holder as FileItemViewHolder).bindFile(
                        items[position - draftListSize] as FileItemEntry, position
                    )
                }
            }
        }
    }

    // if is main thread，toast immediately，or else toast in UI thread
    fun showLimitToast(msg: String) {
        // On the main thread the toast shows at once. Otherwise it is posted to recyclerView,
        // whose posted work runs on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.showToast(msg, Toast.LENGTH_LONG)
        } else {
            recyclerView.post {
                ToastUtils.showToast(msg, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Same steps as addPath, but for a list: image entries are replaced, other entries are kept,
     * and the new paths go through addPaths with its deduplication and cap.
     */
    fun replacePaths(
        selectedPaths: List<String>,
        glide: l_2,
        mode: Int,
        isEnabled: Boolean,
        sizeHint: Int? = null,
        callback: ImageItemCallback
    ) {
        items.removeAll(imageItems)
        itemsByPath.values.removeAll { e -> imageItems.any { it === e } }
        imageItems.clear()
        allImagesLoaded = false
        addPaths(selectedPaths, glide, mode, isEnabled, sizeHint, callback)
    }

    fun setDraftItems(fontStyleItems: MutableList<ZMsgProtos.FontStyleItem>) {
        this.draftList = fontStyleItems
    }

    /**
     * Adds file-link entries keyed by FileIntegrationInfo path. Entries already present are
     * dropped once some file entry exists, and the batch is trimmed to the free slots as in
     * addPaths.
     */
    fun addLinks(appMessagePres: List<FileIntegrationInfo>, clickListener: FileItemView.IClickListener) {
        if (appMessagePres.isEmpty()) {
            return
        }

        if (isFull()) {
            val msg = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxLinkCount,
                maxLinkCount
            )
            showLimitToast(msg)
            return
        }

        // A mutable copy is made because the batch may be replaced by a subList when it is
        // trimmed.
        var addPreviews: MutableList<FileIntegrationInfo> =
            if (fileItems.isNotEmpty()) {
                appMessagePres.filter { itemsByPath[it.getPath()] == null }.toMutableList()
            } else {
                appMessagePres.toMutableList()
            }

        if (items.size + addPreviews.size > maxImageCount && maxImageCount > items.size) {
            addPreviews = addPreviews.subList(0, maxImageCount - items.size)

            val msg = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxLinkCount,
                maxLinkCount
            )
            showLimitToast(msg)
        }

        val added = addPreviews.map { ap ->
            val item = FileItemEntry(ap, clickListener)
            items.add(item)
            itemsByPath[ap.getPath()] = item
            item
        }

        fileItems.addAll(added)
    }

    /**
     * Adds hyperlink preview entries, stored in itemsByPath under their title.
     */
    fun addHyperLinks(
        appMessagePres: List<ZMsgProtos.ChatAppMessagePreviewV2>,
        deleteable: Boolean,
        listener: OnHyperLinkDeleteListener
    ) {
        if (appMessagePres.isEmpty()) {
            return
        }

        if (isFull()) {
            val msg = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxImageCount,
                maxImageCount
            )
            showLimitToast(msg)
            return
        }

        // A batch that would take the link count past maxLinkCount is rejected whole. Example:
        // with 4 links, max 5 and 2 incoming, 6 > 5, so nothing is added.
        if (hyperLinkItems.size >= maxLinkCount || appMessagePres.size + hyperLinkItems.size > maxLinkCount) {
            val msg = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxLinkCount,
                maxLinkCount
            )
            showLimitToast(msg)
            return
        }

        var paths = appMessagePres
        if (hyperLinkItems.isNotEmpty()) {
            // The filter key is the title, the same key entries are stored under at the put below.
            paths = paths.filter { itemsByPath[it.previewInCompose.title] == null }
        }

        // Trims to the free slots across all entry types, as in addPaths, after the toast is
        // queued.
        if (items.size + paths.size > maxImageCount && maxImageCount > items.size) {
            val msg = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxLinkCount,
                maxLinkCount
            )
            showLimitToast(msg)
            paths = paths.subList(0, maxImageCount - items.size)
        }

        val added = paths.map { ap ->
            val icon = try {
                ap.previewInCompose.icon?.run {
                    var iconData = this
                    iconData = iconData.removePrefix("data:image/png;base64,")
                    iconData = iconData.removePrefix("data:image/jpeg;base64,")
                    iconData = iconData.removePrefix("data:image/gif;base64,")

                    Base64.decode(
                        iconData,
                        Base64.DEFAULT
                    ).let {
                        BitmapFactory.decodeByteArray(it, 0, it.size)
                    }
                }
            } catch (e: Exception) {
                null
            }

            val link = HyperLinkItemEntry(
                ap.payload,
                ap.previewInCompose.title,
                ap.previewInCompose.description,
                ap.previewInCompose.zoomappId,
                ap.previewInCompose.previewId,
                ap.previewInCompose.channelId,
                icon,
                ap.previewInCompose.fieldsList.map {
                    HyperLinkItemEntry.Field(
                        it.fieldName,
                        it.value
                    )
                },
                deleteable,
                listener
            )

            // Entries are appended to items one by one, and hyperLinkItems receives the batch
            // after the map completes.
            items.add(link)
            itemsByPath[ap.previewInCompose.title] = link
            link
        }

        hyperLinkItems.addAll(added)
    }

    fun setClickListener(clickListener: FileItemView.IClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Sets the click listener, image callback and fragment in one call; the single setters can
     * change each of them later.
     */
    fun setListeners(listener: FileItemView.IClickListener, imageListener: ImageItemCallback, fragment: Fragment) {
        this.clickListener = listener
        this.imageCallback = imageListener
        this.fragment = fragment
    }

    fun setImageCallback(callback: ImageItemCallback?) {
        this.imageCallback = callback
    }

    /**
     * A one-element addLinks, with the same deduplication, cap and toast.
     */
    fun addLink(appMessagePre: FileIntegrationInfo, clickListener: FileItemView.IClickListener) {
        addLinks(listOf(appMessagePre), clickListener)
    }

    fun setAllImagesLoaded(allImagesLoaded: Boolean) {
        this.allImagesLoaded = allImagesLoaded
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun getDraftList(): MutableList<ZMsgProtos.FontStyleItem>? = draftList

    private class NoOpClickListener : FileItemView.IClickListener {
        override fun onItemClick(view: View?, fileIntegrationInfo: FileIntegrationInfo?) {
            // do nothing
        }

        override fun onItemAction(fileIntegrationInfo: FileIntegrationInfo?) {
            // do nothing
        }
    }

    fun getClickListener(): FileItemView.IClickListener? = clickListener

    fun getFileItems(): MutableList<FileItemEntry> = fileItems

    fun getFileCount(): Int = fileItems.size

    override fun getItemCount(): Int = items.size + (draftList?.size ?: 0)

    /**
     * Drafts always use the file type. Other entries map by their getEntryType class: image
     * entries with display type 1 use the first image layout and the rest use V2, while unmatched
     * types use VIEW_TYPE_IMAGE.
     */
    override fun getItemViewType(position: Int): Int {
        val draftListSize = draftList?.size ?: 0
        // Negative positions get the placeholder type, which onCreateViewHolder turns into an
        // empty view.
        if (position < 0 || position > items.size + draftListSize) {
            return VIEW_TYPE_PLACEHOLDER
        }

        if (position < draftListSize) {
            return VIEW_TYPE_FILE
        }

        return when (items[position - draftListSize].getEntryType()) {
            HyperLinkItemEntry::class.java -> VIEW_TYPE_HYPERLINK
            FileItemEntry::class.java -> VIEW_TYPE_FILE
            ImageItemEntry::class.java ->
                if ((items[(position - draftListSize)] as BaseImageItemEntry).getDisplayType() == 1) VIEW_TYPE_IMAGE
                else VIEW_TYPE_IMAGE_V2
            else -> VIEW_TYPE_IMAGE
        }
    }

    fun getFragment(): Fragment? = fragment

    /**
     * Computed live from imageItems on each call, unlike the stored allImagesLoaded flag.
     */
    fun hasLoadingImage(): Boolean = imageItems.any { !it.isLoaded() }

    fun isAllImagesLoaded(): Boolean = allImagesLoaded

    fun getHyperLinkCount(): Int = hyperLinkItems.size

    fun getImageCallback(): ImageItemCallback? = imageCallback

    /**
     * Counts drafts together with image entries.
     */
    fun getImageCount(): Int = imageItems.size + (draftList?.size ?: 0)

    fun getImageItems() = imageItems

    fun getMaxImageCount(): Int = maxImageCount

    fun getOnIndexChanged(): (Int) -> Unit = onIndexChanged

    /**
     * Counts entries of every type, drafts excluded, against maxImageCount; each add method
     * returns early with a toast while this holds.
     */
    fun isFull(): Boolean = items.size >= maxImageCount

    /**
     * itemsByPath is cleared too, so paths and titles seen before can be added again.
     */
    fun clearAll() {
        // draftList is dropped rather than cleared, so the caller's list keeps its contents.
        draftList = null
        items.clear()
        itemsByPath.clear()
        imageItems.clear()
        fileItems.clear()
        hyperLinkItems.clear()
        allImagesLoaded = false
        notifyDataSetChanged()
    }

    /**
     * onCreateViewHolder and onBindViewHolder dispatch on these values, so they must stay
     * distinct.
     */
    companion object {
        private const val VIEW_TYPE_HYPERLINK = 1

        private const val VIEW_TYPE_IMAGE = 16
        private const val VIEW_TYPE_IMAGE_V2 = 17

        private const val VIEW_TYPE_FILE = 256
        private const val VIEW_TYPE_PLACEHOLDER = -1

        /**
         * Default limits used when the constructor is called without them.
         */
        private const val DEFAULT_MAX_LINK_COUNT = 5

        private const val DEFAULT_MAX_IMAGE_COUNT = 10
    }

    /**
     * Wraps a FileItemView built in code rather than inflated from a layout.
     */
    class FileItemViewHolder(private val fileView: FileItemView) : BaseMultipartViewHolder(fileView) {

        fun getFileView(): FileItemView = fileView

        fun bindFile(fileData: FileItemEntry, position: Int) {
            // Holders are reused, so the position tag, listener and file info are all set again on
            // every bind.
            fileView.setTag(position)

            fileView.setIClickListener(fileData.getClickListener())
            fileView.setFileInfo(fileData.getFileInfo())
        }
    }

    /**
     * Serves both image layouts. Each layout needs iv_photo, cover, iv_delete, txtDuration and
     * mask, because a null from findViewById fails the non-null fields when the holder is built.
     */
    class ImageVH(view: View) : BaseMultipartViewHolder(view) {

        fun getRootView(): View = rootView

        private val rootView: View = view
        
        private var photoView: ImageView = itemView.findViewById(R.id.iv_photo)
        private var coverView: View = itemView.findViewById(R.id.cover)
        private var deleteButton: ImageView = itemView.findViewById(R.id.iv_delete)
        private val durationView: TextView = itemView.findViewById(R.id.txtDuration)
        private val maskView: View = itemView.findViewById(R.id.mask)

        fun getCoverView(): View = coverView

        fun getDeleteButton(): ImageView = deleteButton

        fun setCoverView(coverView: View) {
            this.coverView = coverView
        }

        fun setPhotoView(photoView: ImageView) {
            this.photoView = photoView
        }

        fun setDeleteButton(deleteButton: ImageView) {
            this.deleteButton = deleteButton
        }

        fun getPhotoView(): ImageView = photoView

        fun getMaskView(): View = maskView

        fun getDurationView(): TextView = durationView

        fun bind(adapter: MultipartFilesAdapter, photo: AbstractImageItemEntry, position: Int) {
            rootView.tag = position
            // The lambda receives an adapter position when an image is deleted. A draft position
            // is removed from draftList; otherwise the entry at index minus draft count leaves
            // items, and the bound photo leaves imageItems and itemsByPath. The loaded flag is
            // then recomputed: false when no images remain, otherwise true unless one is still
            // unloaded.
            ImageItemBinder.bindImage(adapter, this, photo, position) { index ->
                val dListSize = adapter.getDraftList()?.size ?: 0
                if (index < dListSize) {
                    adapter.getDraftList()?.removeAt(index)
                    return@bindImage
                }

                if (index - dListSize < adapter.items.size) {
                    adapter.items.removeAt(index - dListSize)

                    adapter.getImageItems().remove(photo)
                    adapter.itemsByPath.values.removeAll { it === photo }
                }

                if (adapter.getImageItems().isEmpty()) {
                    adapter.setAllImagesLoaded(false)
                } else {
                    adapter.setAllImagesLoaded(true)
                    for (item in adapter.getImageItems()) {
                        if (!item.isLoaded()) {
                            adapter.setAllImagesLoaded(false)
                            break
                        }
                    }
                }
            }
        }
    }

    class PlaceholderViewHolder(private val placeholderView: View) : BaseMultipartViewHolder(placeholderView) {
        fun getPlaceholderView(): View = placeholderView
    }

    /**
     * Binds title, description, optional icon and optional delete button for a hyperlink preview
     * row.
     */
    class HyperLinkViewHolder(private val itemRoot: View) : BaseMultipartViewHolder(itemRoot) {

        fun getItemRoot(): View = itemRoot

        private val titleView: TextView = itemView.findViewById(R.id.chatMsgTitle)
        private val descriptionView: TextView = itemView.findViewById(R.id.chatMsgDes)
        private val deleteButton: AppCompatImageView = itemView.findViewById(R.id.iv_delete)
        private val iconView: ImageView = itemView.findViewById(R.id.icon)

        fun bind(adapter: MultipartFilesAdapter, linkData: HyperLinkItemEntry, position: Int) {
            titleView.text = linkData.getTitle()
            descriptionView.text = linkData.getDescription()
            // A null icon, for example after a failed decode in addHyperLinks, hides the icon view
            // so it takes no space.
            if (linkData.getIcon() != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageBitmap(linkData.getIcon())
            } else {
                iconView.visibility = View.GONE
            }
            // The delete button is shown and wired only for entries added as deletable.
            if (linkData.isDeletable()) {
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener {
                    onDeleteClicked(linkData, adapter, this, it)
                }
            } else {
                deleteButton.visibility = View.GONE
            }
            itemRoot.tag = position
        }

        private fun onDeleteClicked(
            linkData: HyperLinkItemEntry,
            adapter: MultipartFilesAdapter,
            holder: HyperLinkViewHolder,
            view: View
        ) {
            // Nothing happens without a listener. The index passed on is the entry's place in
            // hyperLinkItems, taken before removal, not its adapter position; all three
            // collections are updated before the listener runs.
            val listener = linkData.getListener()
            if (listener != null) {
                val index = adapter.getHyperLinkItems().indexOf(linkData)
                adapter.items.remove(linkData)
                adapter.itemsByPath.values.removeAll { it === linkData }
                adapter.getHyperLinkItems().remove(linkData)
                listener.onDelete(holder.itemRoot, linkData, index)
            }
        }
    }
}
