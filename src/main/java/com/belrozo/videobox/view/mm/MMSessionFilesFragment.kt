/*
 * Shows the files, images or whiteboards of one chat session in a list or grid that supports
 * swipe-to-refresh, sorting, filtering, search, sharing, deleting and opening third-party storage
 * links. The companion's launch packs the session ID, mode and optional folder into arguments.
 * onCreateView reads them, sets the title and empty text for the mode, and wires the buttons.
 * onViewCreated then configures the view model before its first load and observes its LiveData and
 * flows to drive the list, refresh spinner, auth panel and error text. Results from the viewer,
 * share picker and filter screens come back through onActivityResult, keyed by request codes 130,
 * 131 and 133.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.view.ZMSearchBar
import com.belrozo.videobox.viewmodel.MMSessionFilesViewModel
import java.lang.ref.WeakReference
import java.util.Arrays
import kotlinx.coroutines.launch
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.FileOpenChecker
import us.zoom.proguard.MMFileShareHelper
import us.zoom.proguard.MMFilterHelper
import us.zoom.proguard.MMSessionFilesViewModelFactory
import us.zoom.proguard.MMSessionUtils
import us.zoom.proguard.ObjectUtils
import us.zoom.proguard.OnContextMenuClickListener
import us.zoom.proguard.PendingRequestManager
import us.zoom.proguard.SearchResultItems
import us.zoom.proguard.SortOption
import us.zoom.proguard.SpacingItemDecoration
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZMFragmentBase
import us.zoom.proguard.ZMMenuList
import us.zoom.proguard.ZmAuthErrorUtils
import us.zoom.proguard.ZmBasePickerDialog
import us.zoom.proguard.ZmClipboardUtils
import us.zoom.proguard.ZmDialogHelper
import us.zoom.proguard.ZmFeatureUtils
import us.zoom.proguard.ZmFileFragmentHelper
import us.zoom.proguard.ZmFileManager
import us.zoom.proguard.ZmFragmentResultUtils
import us.zoom.proguard.ZmIntentUtils
import us.zoom.proguard.ZmSortDialog
import us.zoom.proguard.ZmTitleUtils
import us.zoom.proguard.ZmWhiteboardUtils
import us.zoom.uicommon.adapter.ZMMenuAdapter
import us.zoom.uicommon.widget.view.ZMAlertView
import us.zoom.videomeetings.R

class MMSessionFilesFragment : ZMFragmentBase() {

    /**
     * Dialog fragment that explains timed chat. OK just closes it, while the learn-more button
     * opens the URL from a string resource through an ACTION_VIEW intent. It is shown from the
     * list's onTimedChatInfoClick callback.
     */
    class TimedChatInfoFragment : ZMFragmentBase() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = ZmBasePickerDialog.Builder(requireActivity())
                .setMessage(R.string.zm_mm_msg_timed_chat3_33479)
                .setPositiveButton(R.string.zm_mm_msg_timed_chat_ok_33479) { _, _ -> }
                .setNegativeButton(R.string.zm_mm_msg_timed_chat_learn_more_33479) { _, _ ->
                    val url = getString(R.string.zm_zoom_learn_more)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    ZmIntentUtils.startActivity(activity, intent)
                }
                .create()
            // Touches outside the dialog do not close it, so only a button press or back dismisses
            // it.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }

    companion object {

        /**
         * Argument and result keys. KEY_SHARE_FILE_ID is written into the share arguments and read
         * back from the share result's extras under request code 131.
         */
        const val ARGS_EXTRA_SESSION_ID = "sessionId"
        const val KEY_FILE_MODE = "fileMode"
        const val KEY_WB_LINK = "wblink"
        const val KEY_SHARE_FILE_ID = "shareFileId"
        const val KEY_FILE_STORAGE_INFO = "fileStorageInfo"

        /**
         * Opens the files of a chat session, as a dialog on tablets and as an activity elsewhere.
         * @param fragment The fragment that starts it
         * @param sessionId The session ID
         * @param fileMode 0 for files, 1 for images, 2 for whiteboards
         * @param requestCode The request code
         * @param folder The file storage folder to show, if any
         */
        fun launch(
            fragment: Fragment,
            sessionId: String,
            fileMode: Int,
            requestCode: Int,
            folder: ZmFolder? = null,
        ) {
            // A blank session opens nothing. onCreateView separately finishes the screen if it
            // still receives a blank ID.
            if (sessionId.isBlank()) {
                return
            }
            // Only the phone branch uses this bundle. The tablet branch passes the same values to
            // the helper directly.
            val args = Bundle()
            args.putString(ARGS_EXTRA_SESSION_ID, sessionId)
            args.putInt(KEY_FILE_MODE, fileMode)
            folder?.let {
                args.putSerializable(KEY_FILE_STORAGE_INFO, it)
            }

            // Tablets get the helper's presentation through the parent fragment manager. Other
            // devices get a SimpleActivity that hosts this class by name, with requestCode routing
            // the result back to the calling fragment.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                ZmFileFragmentHelper.showSessionFiles(
                    fragment.parentFragmentManager,
                    sessionId, fileMode, folder, requestCode
                )
            } else {
                SimpleActivity
                    .show(
                        fragment,
                        MMSessionFilesFragment::class.java.getName(),
                        args,
                        requestCode,
                        true,
                        1
                    )
            }
        }
    }

    /**
     * Assigned in onViewCreated. Click handlers registered earlier in onCreateView read it only
     * when clicked, which happens after assignment.
     */
    lateinit var viewModel: MMSessionFilesViewModel

    /**
     * Storage type description last produced by the pendingCount observer. Used for the auth panel
     * text.
     */
    private var authTypeText: String = ""

    /**
     * Held weakly so the fragment does not keep a dismissed dialog alive. Cleared by
     * dismissSortDialog.
     */
    private var sortDialogRef: WeakReference<ZmSortDialog>? = null

    /**
     * Rebuilt by each setupRecyclerView call, including when a filter result switches between list
     * and grid.
     */
    private lateinit var adapter: SearchResultItems

    lateinit var mSortByButton: TextView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTxtTitle: TextView
    private lateinit var mEdtSearch: ZMSearchBar
    private lateinit var mTxtLoadingError: TextView
    private lateinit var mTxtEmpty: TextView
    private lateinit var mFilterButton: Button
    private lateinit var mAuthFileStorageButton: TextView
    private lateinit var mAuthenticateFileStorageLayout: ConstraintLayout
    private lateinit var mAuthTypeTextView: TextView
    private lateinit var mSortFilterView: ConstraintLayout
    private lateinit var mPanelTimedChatHint: ZMAlertView

    /**
     * Read from the arguments in onCreateView. A blank value makes the screen finish immediately.
     */
    private lateinit var mSessionId: String
    private var clickFileId: String? = null
    /**
     * Mode as read in onCreateView: 0 is files, 1 is images and 2 is whiteboards. Only mode 1
     * starts in grid layout.
     */
    private var fileMode = 0
    /**
     * When set, the screen shows this folder's contents. The search bar is hidden, the title
     * becomes the folder name, the view model gets the folder, and the root-folder observer does
     * not start a root search.
     */
    private var fileStorageFolder: ZmFolder? = null

    /**
     * Chooses which preference key records that the timed-chat hint was dismissed.
     */
    private var isMyNotes = false

    /**
     * Saved in onSaveInstanceState and restored in onCreateView, so these values survive
     * recreation.
     */
    private var unshareReqId: String? = null
    private var shareReqId: String? = null
    /**
     * A single instance, so removeItemDecoration finds the same object that addItemDecoration
     * added when switching from grid to list.
     */
    private val spacingDecoration = SpacingItemDecoration(10, 10)

    // Loads the next page once scrolling has stopped
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Loads whenever scrolling comes to rest, after a fling or after a slow drag that
            // stops at the end.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMoreIfNeeded(recyclerView)
            }
        }
    }

    /**
     * Maps a tapped menu index to its SortOption and hands it to the fragment. An index with no
     * item is ignored.
     */
    private class SessionFilesContextMenuListener(
        val items: ZMMenuList<SortOption>,
        val fragment: MMSessionFilesFragment
    ) : OnContextMenuClickListener {
        override fun onContextMenuClick(view: View?, index: Int) {
            items.getItem(index)?.let {
                fragment.applySortOption(it)
            }
        }
    }

    /**
     * Works out the last visible adapter position for whichever layout manager is attached, then
     * asks for another page when the final item is visible. GridLayoutManager is checked before
     * the LinearLayoutManager fallback because it is a subclass of it.
     */
    fun loadMoreIfNeeded(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val lastVisiblePosition = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one last position per span. Sorting them and taking the
                // final entry yields the largest. For example, with 3 spans reporting [17, 19,
                // 18], the result is 19.
                val spanCount = layoutManager.spanCount
                val positions = IntArray(spanCount)
                layoutManager.findLastVisibleItemPositions(positions)
                Arrays.sort(positions)
                positions[spanCount - 1]
            }
            else -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        // Loads only when more items exist than views are laid out and the last item is visible.
        // With 40 items, 12 children and last position 39, this loads. With 8 items all on screen
        // (8 > 8 is false), it does not.
        if (layoutManager.childCount > 0 && layoutManager.itemCount > layoutManager.childCount &&
            lastVisiblePosition >= layoutManager.itemCount - 1
        ) {
            // Passes false here. The refresh and error-retry paths pass true.
            viewModel.loadListData("reach end load more", false)
        }
    }

    /**
     * Registers the click handlers. Back and close both finish the screen; onCreateView shows
     * close on tablets and back elsewhere.
     */
    private fun setupViews(view: View) {
        view.findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finishFragment(true)
        }
        view.findViewById<Button>(R.id.btnClose).setOnClickListener {
            finishFragment(true)
        }

        mPanelTimedChatHint.setVisibilityListener(object : ZMAlertView.VisibilityListener {
            override fun onDismiss() {
                // Records the dismissal under a separate key for My Notes and for other sessions,
                // so dismissing the hint in one does not hide it in the other.
                PreferenceUtil.saveBooleanValue(
                    if (isMyNotes) "timed_chat_mynote" else "timed_chat",
                    true
                )
            }
        })

        mTxtLoadingError.setOnClickListener {
            viewModel.loadListData("on error loading click", true)
        }

        mEdtSearch.setOnClickListener {
            openSearch()
        }

        mSortByButton.setOnClickListener {
            // The current sort type is passed in. If it is still null, showSortDialog shows
            // nothing.
            showSortDialog(viewModel.sortTypeState.value)
        }

        mFilterButton.setOnClickListener {
            openFilterDialog()
        }

        mAuthFileStorageButton.setOnClickListener {
            copyAuthValue()
        }

        mSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadListData("on refresh", true)
        }
    }

    /**
     * Builds a two-option sort menu. The first option is alphabetical in personal sessions and
     * relevance otherwise; the second is always most recently added. Each option's action is its
     * enum ordinal, which applySortOption converts back. The checked flag marks the current type,
     * so in a personal session sorted by NAME_A_TO_Z, only the alphabetical entry is checked.
     */
    private fun showSortDialog(type: SearchContentResultSortType?) {
        val context = context ?: return
        type ?: return
        val mpm = ChatSessionManager.getInstance()
        val sortMenuList = ZMMenuList<SortOption>(context, mpm)
        val sortOptionList = mutableListOf<SortOption>()

        if (viewModel.isPersonalSession()) {
            sortOptionList.add(
                SortOption(
                    getString(R.string.zm_search_sort_by_alphabetical_212554),
                    SearchContentResultSortType.NAME_A_TO_Z.ordinal,
                    type == SearchContentResultSortType.NAME_A_TO_Z,
                    getString(R.string.zm_msg_selected_292937),
                )
            )
        } else {
            sortOptionList.add(
                SortOption(
                    getString(R.string.zm_lbl_search_sort_by_relevant_119637),
                    SearchContentResultSortType.MOST_RELEVANT.ordinal,
                    type == SearchContentResultSortType.MOST_RELEVANT,
                    getString(R.string.zm_msg_selected_292937),
                )
            )
        }

        sortOptionList.add(
            SortOption(
                getString(R.string.zm_search_sort_by_most_recently_added_212554),
                SearchContentResultSortType.MOST_RECENTLY_ADDED.ordinal,
                type == SearchContentResultSortType.MOST_RECENTLY_ADDED,
                getString(R.string.zm_msg_selected_292937),
            )
        )

        sortMenuList.addAll(sortOptionList)

        // Closes any sort dialog still open, so at most one is tracked in sortDialogRef.
        dismissSortDialog()

        this.context?.let { ctx ->
            val builder = ZmSortDialog.Builder(ctx)
                .setTitleView(ZmTitleUtils.createTitleView(ctx, null, getString(R.string.zm_lbl_sort_by_119637)))
                .setMenuAdapter(sortMenuList, com.belrozo.videobox.view.mm.SessionFilesContextMenuListener(sortMenuList, this@MMSessionFilesFragment))

            val alertDialog = ZmDialogHelper.getNavigator()
                .showDialog(
                    activity?.supportFragmentManager!!,
                    builder
                )
            // Kept so that onPause and the next showSortDialog call can dismiss this dialog.
            sortDialogRef = WeakReference(alertDialog)
        }
    }

    /**
     * Shows a long-press menu, or nothing. It bails out when detached, while the file's pending
     * request is still tracked, when the messenger, own user or native file cannot be found, or
     * when file transfer is disabled. The native file object is released straight after lookup, so
     * the lookup serves only as an existence check.
     */
    private fun showFileMenu(file: MMZoomFile) {
        if (context == null) {
            return
        }
        if (file.isPending && PendingRequestManager.getInstance().contains(file.reqId)) {
            return
        }
        val zoomFileContentMgr = ChatSessionManager.getInstance().zoomFileContentMgr ?: return
        val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger ?: return
        val myself = zoomMessenger.myself ?: return
        val zoomFile = zoomFileContentMgr.getFileWithWebFileID(file.webID) ?: return
        zoomFileContentMgr.destroyFileObject(zoomFile)
        if (ChatSessionManager.getInstance().isFileTransferDisabled) {
            return
        }

        val menuAdapter = ZMMenuAdapter<MMContentFilesListView.FileMenuItem>(context, false)
        val items = mutableListOf<MMContentFilesListView.FileMenuItem>()

        // Share (action 5) needs a web file ID.
        if (!file.webID.isNullOrEmpty()) {
            val item = MMContentFilesListView.FileMenuItem(getString(R.string.zm_btn_share), 5)
            item.webFileId = file.webID
            items.add(item)
        }

        // Delete (action 1) requires a web ID, the current user as owner, a storage source of 0,
        // and deletion not disabled by the view model.
        if (!file.webID.isNullOrEmpty() && StringUtils.isSame(myself.jid, file.ownerJid) &&
            file.fileStorageSource == 0
        ) {
            if (!viewModel.isDeleteDisabled()) {
                val item = MMContentFilesListView.FileMenuItem(getString(R.string.zm_btn_delete), 1)
                item.webFileId = file.webID
                items.add(item)
            }
        }

        if (file.isWhiteboardPreview) {
            items.add(MMContentFilesListView.FileMenuItem(getString(R.string.zm_mm_copy_link_68764), 6))
        }

        // For example, a whiteboard preview with an empty web ID yields only copy link. A file
        // with no qualifying actions shows no dialog at all.
        if (items.size == 0) {
            return
        }
        menuAdapter.addAll(items)

        context?.let {
            ZmBasePickerDialog.Builder(it)
                .setAdapter(menuAdapter) { _, which ->
                    handleFileAction(menuAdapter.getItem(which).action, file)
                }
                .create()
                .show()
        }
    }

    /**
     * Dispatches the menu's action codes: 1 deletes after confirmation, 5 shares, 6 copies the
     * whiteboard link. Any other code does nothing.
     */
    private fun handleFileAction(actionCode: Int, file: MMZoomFile) {
        ObjectUtils.exhaustive(
            when (actionCode) {
                1 -> confirmDeleteFile(file.webID)
                5 -> openFileForShare(file)
                6 -> copyWhiteboardLink(file)
                else -> Unit
            }
        )
    }

    /**
     * Handles an action reported back by the file viewer (request 130). Only action 1 with a
     * non-blank ID reaches viewModel.removeFile.
     */
    private fun onFileActionResult(actionCode: Int, fileId: String?) {
        if (!fileId.isNullOrBlank()) {
            ObjectUtils.exhaustive(
                when (actionCode) {
                    1 -> viewModel.removeFile(fileId)
                    else -> Unit
                }
            )
        }
    }

    /**
     * Opens the viewer with request code 130, so its result returns to onActivityResult. Empty IDs
     * and files the checker refuses are skipped, and the open event is logged only after the
     * viewer is launched.
     */
    private fun openFile(fileId: String) {
        if (fileId.isEmpty()) {
            return
        }
        if (!FileOpenChecker.getInstance().canOpen(activity, fileId)) {
            return
        }
        ZmDialogHelper.getNavigator().openFileViewer(this, mSessionId, "", "", 0L, fileId, 130)
        logOpenContent()
    }

    private fun copyAuthValue() {
        copyFileStorageLink()
    }

    /**
     * Third-party storage items pass true so the link goes through the view model's
     * resolveRelativeUrl. Integration files (type 7) pass the URL unchanged.
     */
    private fun openFileStorageLink(url: String?, useDecodedUrl: Boolean = false) {
        if (url.isNullOrBlank()) {
            return
        }
        val useUrl = if (useDecodedUrl) viewModel.resolveRelativeUrl(url) else url
        ZmClipboardUtils.openUrl(activity, useUrl)
    }

    private fun copyWhiteboardLink(file: MMZoomFile) {
        // The toast appears only when the copy reports success.
        if (ZmMimeTypeUtils.copyText(context, file.whiteboardLink)) {
            ToastUtils.show(getString(R.string.zm_msg_link_copied_to_clipboard_91380), 1, 17)
        }
    }

    /**
     * Starts the share picker with request code 131. The file ID placed in the args is read back
     * from the result in onActivityResult. The last boolean is true only for files that are
     * neither integration type nor third-party storage. The tracking event is sent before the
     * picker opens.
     */
    private fun openFileForShare(file: MMZoomFile) {
        val args = Bundle()
        args.putString(KEY_SHARE_FILE_ID, file.webID)
        args.putString(ARGS_EXTRA_SESSION_ID, mSessionId)

        val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger
        val isMyNotesEnabled = zoomMessenger != null && zoomMessenger.isEnableMyNotes

        ZoomLogEventTracking.eventTrackIntegrationFileShare(
            file.fileIntegrationType,
            false,
            file.fileIntegrationThirdFileStorage
        )

        MMFileShareHelper.shareFile(
            this,
            args,
            false,
            false,
            isMyNotesEnabled,
            0,
            file.isIntegrationType,
            131,
            !file.isIntegrationType && !file.fileIntegrationThirdFileStorage,
            false,
            null,
            null,
            file.webID
        )
    }

    /**
     * Called from the share result. The selected items go in as fileIds and the shared file's web
     * ID goes in as fromMsgid, with request code 132.
     */
    private fun forwardFiles(fileIds: ArrayList<String>, fromMsgid: String, note: String?) {
        ZmDialogHelper.getNavigator()
            .forwardFiles(
                getFragmentManagerByType(1),
                fileIds,
                fromMsgid,
                "",
                mSessionId,
                null,
                note,
                this,
                132
            )
    }

    /** The sort chosen in the sort menu (the menu's listener calls it under this name). */
    fun applySortOptionFor(option: SortOption) = applySortOption(option)

    /**
     * Converts an option's action back into the sort enum. The action must be a valid ordinal, as
     * the options built in showSortDialog are. The when returns its input type unchanged and
     * passes it to the view model.
     */
    private fun applySortOption(option: SortOption) {
        val sortType = ObjectUtils.exhaustive(
            when (SearchContentResultSortType.values()[option.action]) {
                SearchContentResultSortType.MOST_RECENTLY_ADDED -> SearchContentResultSortType.MOST_RECENTLY_ADDED
                SearchContentResultSortType.MOST_RELEVANT -> SearchContentResultSortType.MOST_RELEVANT
                SearchContentResultSortType.NAME_A_TO_Z -> SearchContentResultSortType.NAME_A_TO_Z
            }
        )
        viewModel.setSortType(sortType)
    }

    /**
     * In grid mode, items whose view type is 1 take one cell and all others take the whole row.
     * For example, with a span count of 4, a header fills a row and images sit four to a row.
     */
    private fun createLayoutManager(grid: Boolean = false): RecyclerView.LayoutManager {
        return if (grid) {
            val spanCount: Int = resources.getInteger(R.integer.zm_content_max_images_each_line)
            GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter.getItemViewType(position) != 1) spanCount else 1
                    }
                }
            }
        } else LinearLayoutManager(context)
    }

    /**
     * Each call replaces the adapter and layout manager. Callers are onViewCreated and a filter
     * result that switches between image grid and list.
     */
    private fun setupRecyclerView(grid: Boolean = false) {

        // A null session name becomes an empty string.
        val sessionName = viewModel.sessionName ?: ""

        val itemListener = object : SearchResultItems.Listener {

            override fun onTimedChatInfoClick() {
                TimedChatInfoFragment().show(getFragmentManagerByType(1), "TimedChatFragment")
            }

            // Opens another instance of this screen scoped to the folder, in file mode 0 with
            // request code 0.
            override fun onFolderClick(folder: ZmFolder) {
                launch(this@MMSessionFilesFragment, mSessionId, 0, 0, folder)
            }

            override fun onFileClick(zoomFile: MMZoomFile) {
                // Items from third-party storage (source not 0) open their location link. When
                // errorMessage2 holds a link, the user must first confirm an authenticate dialog
                // naming the storage type, which falls back to type 1 when pendingCount is null.
                if (zoomFile.fileStorageSource != 0) {
                    val authUrl = viewModel.errorMessage2.value
                    if (!authUrl.isNullOrBlank()) {
                        val type = viewModel.pendingCount.value
                        val desc: String = ZmAuthErrorUtils.getStorageTypeRes(type ?: 1)?.let { getString(it) } ?: ""
                        val dialog = ZmBasePickerDialog.Builder(requireContext())
                            .setTitle(getString(R.string.zm_You_need_to_authenticate_to_212554, desc))
                            .setMessage(getString(R.string.zm_authenticate_to_212554, desc))
                            .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                            .setPositiveButton(R.string.zm_search_authenticate_212554) { _, _ ->
                                openFileStorageLink(zoomFile.locationLink, true)
                            }
                            .create()
                        dialog.show()
                        // Set after show so the positive button can be looked up from the shown
                        // dialog. The safe call skips it if the button is absent.
                        dialog.getButton(Dialog.BUTTON_POSITIVE)?.contentDescription =
                            getString(R.string.zm_search_authenticate_link_212554)
                    } else {
                        openFileStorageLink(zoomFile.locationLink, true)
                    }
                } else {
                    // Native files split three ways: type 7 opens its integration URL as given,
                    // whiteboard previews open the whiteboard and are tracked, and everything else
                    // goes to the viewer by web ID.
                    if (zoomFile.fileType == 7) {
                        openFileStorageLink(zoomFile.fileIntegrationUrl)
                    } else if (zoomFile.isWhiteboardPreview) {
                        ZmWhiteboardUtils.openWhiteboard(getContext(), zoomFile.whiteboardLink)
                        trackWhiteboardPreview()
                    } else {
                        openFile(zoomFile.webID)
                    }
                }
            }

            override fun onFileLongClick(zoomFile: MMZoomFile): Boolean {
                showFileMenu(zoomFile)
                return true
            }

            override fun onFolderLongClick(folder: ZmFolder): Boolean {
                // Consumes the long press without showing any menu.
                return true
            }

        }

        val thumbnailLoader = ZmFileManager.getInstance()
        val mpm = ChatSessionManager.getInstance()
        adapter = SearchResultItems(
            sessionName,
            grid,
            itemListener,
            thumbnailLoader,
            mpm,
        )

        val layoutManager = createLayoutManager(grid)
        mRecyclerView.layoutManager = layoutManager

        mRecyclerView.adapter = adapter

        if (grid) {
            mRecyclerView.addItemDecoration(spacingDecoration)
        } else {
            mRecyclerView.removeItemDecoration(spacingDecoration)
        }

        // Removing before adding keeps repeated setup calls from stacking duplicate scroll
        // listeners.
        mRecyclerView.removeOnScrollListener(scrollListener)
        mRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Logs only when both the messenger and the session are found, passing whether the session is
     * a group.
     */
    private fun logOpenContent() {
        val mpm = ChatSessionManager.getInstance()
        val zoomMessenger = mpm.zoomMessenger
        if (zoomMessenger != null) {
            val session = zoomMessenger.getSessionById(mSessionId)
            if (session != null) {
                ZoomLogEventTracking.eventTrackOpenContent(session.isGroup)
            }
        }
    }

    /**
     * Deletes only after the positive button is pressed. An empty or null ID shows no dialog.
     */
    private fun confirmDeleteFile(webFileID: String) {
        if (StringUtils.isEmptyOrNull(webFileID)) {
            return
        }
        val dialog = ZmBasePickerDialog.Builder(requireContext())
            .setTitle(R.string.zm_msg_delete_file_confirm_89710)
            .setMessage(R.string.zm_msg_delete_file_warning_89710)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_delete) { _, _ ->
                viewModel.deleteFile(webFileID)
            }.create()
        dialog.show()
    }

    private fun dismissSortDialog() {
        // The reference is cleared even when the dialog was already collected or closed.
        sortDialogRef?.get()?.dismiss()
        sortDialogRef = null
    }

    private fun trackWhiteboardPreview() {
        ZoomLogEventTracking.eventTrackWhiteboardPreview(9, 171)
    }

    /**
     * The search bar acts as a button that opens the search screen. It does nothing when the
     * feature is off or the session ID is empty.
     */
    private fun openSearch() {
        if (!ZmFeatureUtils.isEnabled()) {
            return
        }
        if (mSessionId.isEmpty()) {
            return
        }
        MMFileShareHelper.showSearch(this, 0, mSessionId)
    }

    /**
     * Passes the current filters with request code 133. The chosen filters come back in
     * onActivityResult.
     */
    private fun openFilterDialog() {
        val filterParams = viewModel.filterParams.value
        MMFilterHelper.showFilters(
            this@MMSessionFilesFragment,
            133,
            0,
            mSessionId,
            filterParams,
            fragmentResultTargetId
        )
    }

    /**
     * Opens the link held in errorMessage2 through ZmClipboardUtils.openUrl. Nothing happens when
     * the link is blank or the fragment is detached.
     */
    private fun copyFileStorageLink() {
        val link = viewModel.errorMessage2.value
        if (!link.isNullOrBlank()) {
            if (context == null) {
                return
            }
            ZmClipboardUtils.openUrl(context, link)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A filter of file type 2 switches to grid before the new filters are applied, so
            // reloaded results land in the matching layout.
            133 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getSerializableExtra("filters_serializable").let { filters ->
                        if (filters is MMSearchFilterParams) {
                            setupRecyclerView(filters.getFileType() == 2)
                            viewModel.setFilterParams(filters)
                        }
                    }
                }
            }

            // Share picker result. Forwarding happens only when the returned extras carry the file
            // ID and at least one selected item.
            131 -> {
                if (resultCode != Activity.RESULT_OK || data == null) return

                val requestForShareFile = data.extras ?: return
                val item = requestForShareFile.getString(KEY_SHARE_FILE_ID)
                if (!item.isNullOrEmpty()) {
                    val selectedItems = data.getStringArrayListExtra("selectedItems")

                    if (!selectedItems.isNullOrEmpty()) {
                        val toForward = ArrayList<String>()
                        toForward.addAll(selectedItems)
                        val note = data.getStringExtra("note")
                        if (toForward.size > 0) {
                            forwardFiles(toForward, item, note)
                        }
                    }
                }
            }

            // Viewer result. Missing data is ignored, and a missing action defaults to 0, which
            // onFileActionResult ignores.
            130 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        onFileActionResult(
                            it.getIntExtra("action", 0),
                            it.getStringExtra("zoomFileWebId")
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers for fragment results under the same target ID that openFilterDialog hands to
        // the filter helper.
        ZmFragmentResultUtils.register(this, fragmentResultTargetId)
    }

    /**
     * Binds views, reads the arguments and works out whether the session is a channel. Title and
     * empty text follow the mode; for example, mode 1 in a channel shows the images title, the
     * channel image empty text, and hides sort and filter. A blank session finishes and returns
     * before any listeners are wired.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.zm_mm_file_content, container, false)

        mSortByButton = view.findViewById(R.id.sort_by_button)
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        mRecyclerView = view.findViewById(R.id.rvItems)
        mTxtTitle = view.findViewById(R.id.txtTitle)
        mEdtSearch = view.findViewById(R.id.edtSearch)
        mFilterButton = view.findViewById(R.id.filters_btn)
        mAuthFileStorageButton = view.findViewById(R.id.authFileStorageButton)
        mAuthenticateFileStorageLayout = view.findViewById(R.id.authenticateFileStorageLayout)
        mAuthTypeTextView = view.findViewById(R.id.authTypeTextView)
        mSortFilterView = view.findViewById(R.id.panel_listview_content_title)
        mPanelTimedChatHint = view.findViewById(R.id.panelTimedChatHint)
        // The error text comes from an HTML string resource and is rendered with legacy HTML
        // parsing.
        mTxtLoadingError = view.findViewById<TextView>(R.id.txtLoadingError).apply {
            text = HtmlCompat.fromHtml(
                getString(R.string.zm_lbl_content_load_error),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        mTxtEmpty = view.findViewById(R.id.txtEmptyView)

        val arguments = arguments
        if (arguments != null) {
            mSessionId = arguments.getString(ARGS_EXTRA_SESSION_ID) ?: ""
            fileMode = arguments.getInt(KEY_FILE_MODE, 0)
            fileStorageFolder = arguments.getSerializable(KEY_FILE_STORAGE_INFO) as ZmFolder?
        }
        val mpm = ChatSessionManager.getInstance()
        val zoomMessenger = mpm.zoomMessenger
        var isGroup = false
        // Treated as a group only when the messenger exists and finds the session. A channel is a
        // group whose group record reports isRoom.
        if (zoomMessenger != null && !StringUtils.isEmptyOrNull(mSessionId)) {
            val session = zoomMessenger.getSessionById(mSessionId)
            isGroup = session?.isGroup ?: false
        }
        isMyNotes = MMSessionUtils.isMyNotes(mSessionId, ChatSessionManager.getInstance())
        var isChannel = false
        if (isGroup && zoomMessenger != null) {
            val group = zoomMessenger.getGroupById(mSessionId)
            if (group != null) {
                isChannel = group.isRoom
            }
        }
        when (fileMode) {
            0 -> {
                mSortFilterView.visibility = View.VISIBLE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_files)
                mTxtEmpty.setText(
                    if (!isChannel) {
                        R.string.zm_lbl_session_content_no_result_for_file_in_chat_209757
                    } else {
                        R.string.zm_lbl_session_content_no_result_for_file_in_channel_209757
                    }
                )
            }

            1 -> {
                mSortFilterView.visibility = View.GONE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_images)
                mTxtEmpty.setText(
                    if (!isChannel) {
                        R.string.zm_lbl_session_content_no_result_for_image_in_chat_209757
                    } else {
                        R.string.zm_lbl_session_content_no_result_for_image_in_channel_209757
                    }
                )
            }

            2 -> {
                mSortFilterView.visibility = View.GONE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_whiteboards_194181)
                mTxtEmpty.setText(
                    if (!isChannel) {
                        R.string.zm_lbl_session_content_no_result_for_whiteboard_in_chat_209757
                    } else {
                        R.string.zm_lbl_session_content_no_result_for_whiteboard_in_channel_209757
                    }
                )
            }
        }
        // This check runs after the texts are set, so the returned view is fully labelled even
        // when the screen closes at once.
        if (mSessionId.isBlank()) {
            finishFragment(false)
            return view
        }

        // Restores the same keys written by onSaveInstanceState.
        savedInstanceState?.let {
            unshareReqId = it.getString("mUnshareReqId")
            shareReqId = it.getString("mShareReqId")
            clickFileId = it.getString("mClickFileId")
        }

        if (fileStorageFolder != null) {
            mEdtSearch.visibility = View.GONE
        }

        // Inside a folder, the folder's name replaces the mode title whenever the name is not
        // null.
        fileStorageFolder?.name?.let { mTxtTitle.text = it }

        // Makes links in the timed-chat hint respond to taps.
        mPanelTimedChatHint.setMovementMethod(LinkMovementMethod.getInstance())

        setupViews(view)

        // Tablets show close instead of back, on a white title bar with the primary text color.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById<Button>(R.id.btnClose).visibility = View.VISIBLE
            view.findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.panelTitleBar).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.zm_white)
            )
            mTxtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary))
        }

        return view

    }

    override fun onPause() {
        super.onPause()
        // Closes the sort dialog whenever the screen leaves the foreground.
        dismissSortDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mUnshareReqId", unshareReqId)
        outState.putString("mShareReqId", shareReqId)
        outState.putString("mClickFileId", clickFileId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mpm = ChatSessionManager.getInstance()
        val factory = MMSessionFilesViewModelFactory(mpm)

        // Scoped to this fragment, so the instance survives configuration changes.
        viewModel =
            ViewModelProvider(this, factory)[MMSessionFilesViewModel::class.java]

        // Folder, mode and session are all set before the first loadListData call, which depends
        // on them.
        fileStorageFolder?.let {
            viewModel.setSelectedFolder(it)
        }
        viewModel.setMode(fileMode)
        viewModel.setSessionId(mSessionId)

        viewModel.loadListData("onViewCreated", true)

        // At root level, a non-blank root folder ID continues the search inside that folder.
        // Otherwise the search continues without a folder, but only when the normal-search flag is
        // true.
        viewModel.rootFolder.observe(viewLifecycleOwner) {
            it?.let { folder ->
                if (!folder.id.isBlank() && fileStorageFolder == null) {
                    viewModel.continueToSearchCall(folder.id)
                } else if (folder.isZoomNormalSearchWithout3rdPartyFileIntegration == true) {
                    viewModel.continueToSearchCall(null)
                }
            }
        }

        // Maps the storage type to its description for the authenticate panel text. An unknown
        // type produces an empty name.
        viewModel.pendingCount.observe(viewLifecycleOwner) {
            val desc: String = ZmAuthErrorUtils.getStorageTypeRes(it)?.let { res -> getString(res) } ?: ""
            authTypeText = desc
            mAuthTypeTextView.text = getString(
                R.string.zm_search_authenticate_to_view_212554,
                authTypeText
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Storage events and the sort order are collected only while the view is at least STARTED. Each storage event
            // redraws every item.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Sort order is collected in a child coroutine so storage events can be collected
                // alongside it. Both are cancelled below STARTED and restarted afterwards.
                launch { collectSortOrder(this@MMSessionFilesFragment) }
                collectFileStorageState()
            }
        }

        // The same errorMessage2 value serves as the auth link in onFileClick and
        // copyFileStorageLink. Its presence shows the authenticate panel.
        viewModel.errorMessage2.observe(viewLifecycleOwner) {
            mAuthenticateFileStorageLayout.visibility =
                if (!it.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        viewModel.filterParams.observe(viewLifecycleOwner) {
            mFilterButton.text = it.filtersCountText
        }

        // A toast appears only for error types that map to a message resource.
        viewModel.errorType.observe(viewLifecycleOwner) {
            val errorRes = ZmAuthErrorUtils.getErrorRes(it)
            if (errorRes != null) {
                ToastUtils.show(
                    ZmAuthErrorUtils.getErrorMessage(requireContext(), errorRes, viewModel.pendingCount.value),
                    1,
                    17
                )
            }
        }

        // Drives the refresh spinner; a null value leaves it unchanged.
        viewModel.emptyState.observe(viewLifecycleOwner) {
            it?.let {
                mSwipeRefreshLayout.isRefreshing = it
            }
        }

        // LOADING keeps the spinner on and shows any data already present, with the empty text
        // only if there is none. SUCCESS stops the spinner and shows the items or the empty text.
        // ERROR hides the empty text and shows the load-error text, which retries when tapped.
        viewModel.searchResults.observe(viewLifecycleOwner) { resource ->
            ObjectUtils.exhaustive(
                when (resource.status) {
                    Status.LOADING -> {
                        mSwipeRefreshLayout.isRefreshing = true
                        resource.data?.let { adapter.setItems(it) }
                        mTxtLoadingError.visibility = View.GONE
                        mTxtEmpty.visibility =
                            if (resource.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }

                    Status.SUCCESS -> {
                        mSwipeRefreshLayout.isRefreshing = false
                        resource.data?.let { adapter.setItems(it) }
                        mTxtEmpty.visibility =
                            if (resource.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                        mTxtLoadingError.visibility = View.GONE
                    }

                    Status.ERROR -> {
                        mSwipeRefreshLayout.isRefreshing = false
                        ToastUtils.show(getString(R.string.zm_msg_error_message_unknown_error_212554), 1, 17)
                        mTxtLoadingError.visibility = View.VISIBLE
                        mTxtEmpty.visibility = View.GONE
                    }
                }
            )
        }

        // Runs last, yet before any observer can use the adapter, because LiveData delivers only
        // once the view lifecycle reaches STARTED. Only image mode starts as a grid.
        setupRecyclerView(fileMode == 1)
    }

    /**
     * Redraws the whole list on every storage event, whatever the event's content.
     */
    private suspend fun collectFileStorageState() {
        viewModel.fileStorageEvents.collect {
            adapter.notifyDataSetChanged()
        }
    }
}
