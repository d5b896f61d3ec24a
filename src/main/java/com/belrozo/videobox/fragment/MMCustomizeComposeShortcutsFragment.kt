/*
 * A settings screen where the user reorders and pins the shortcuts shown in a chat's compose box,
 * then saves them. The static show methods pack the session id, thread id, E2E and PMC flags into
 * a bundle and open the fragment through SimpleActivity. onViewCreated reads those arguments,
 * builds the RecyclerView and its drag helper, wires listeners and registers view-model observers;
 * onResume then requests the shortcut list. That list arrives in
 * notify_refreshCustomizedComposeShortcuts and is filtered by buildShortcutList. Back calls
 * saveShortcuts, and the update result closes the screen, while the reset menu action makes the
 * view model reset and the fragment fetch the list again.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.view.adapter.composeBox.adapter.CustomizeShortcutsAdapter
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.viewmodel.CustomizeComposeShortcutsViewModel
import us.zoom.proguard.BundleHelper
import us.zoom.proguard.ComposeShortcutItem2
import us.zoom.proguard.ComposeShortcutsViewModelFactory
import us.zoom.proguard.ContextMenuListAdapter
import us.zoom.proguard.CustomizeComposeShortcutsBinding
import us.zoom.proguard.MessengerUIProvider
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ShortcutOptActionListener
import us.zoom.proguard.ShortcutOptChecker
import us.zoom.proguard.ShortcutOptParam
import us.zoom.proguard.ShortcutsItemTouchCallback
import us.zoom.proguard.ZMFragmentBase
import us.zoom.proguard.ZMMenuItem
import us.zoom.proguard.ZMPopupMenuBuilder
import us.zoom.videomeetings.R

abstract class MMCustomizeComposeShortcutsFragment : ZMFragmentBase(), SimpleActivity.HostListener,
    MessengerUIProvider {

    companion object {
        const val ACTION_RESET = 1
        const val SESSION_ID_KEY = "session_id"
        const val THREAD_ID_KEY = "thread_id"
        const val IS_E2E_CHAT_KEY = "is_e2e_chat"
        const val IS_PMC_KEY = "is_pmc"

        @JvmStatic
        fun show(fragment: Fragment, fragmentName: String, sessionId: String?, requestCode: Int) {
            // Session-only overload: no thread id, and both the E2E and PMC flags are false.
            show(fragment, fragmentName, sessionId, null, false, false, requestCode)
        }

        @JvmStatic
        fun show(
            fragment: Fragment, fragmentName: String,
            sessionId: String?, threadId: String?,
            isE2eChat: Boolean, isPmc: Boolean, requestCode: Int
        ) {
            // Nothing opens when ZMFragmentBase.shouldShow returns false for this fragment name.
            if (!ZMFragmentBase.shouldShow(fragment.parentFragmentManager, fragmentName, null)) return
            val bundle = BundleHelper.create(
                SESSION_ID_KEY, sessionId,
                THREAD_ID_KEY, threadId
            )
            // The booleans are added afterwards because BundleHelper.create receives only the two
            // string pairs here.
            bundle.putBoolean(IS_E2E_CHAT_KEY, isE2eChat)
            bundle.putBoolean(IS_PMC_KEY, isPmc)
            SimpleActivity.show(
                fragment,
                fragmentName,
                bundle,
                requestCode
            )
        }
    }

    /**
     * Set in onCreateView; requireBinding throws if it is read before then.
     */
    private var binding: CustomizeComposeShortcutsBinding? = null

    /**
     * Built lazily on first use, which needs the fragment attached because the factory reads
     * requireActivity().
     */
    private val mViewModel: CustomizeComposeShortcutsViewModel by lazy {
        ViewModelProvider(
            viewModelStore, ComposeShortcutsViewModelFactory(
                requireActivity().application, messengerInst, navContext
            )
        )[CustomizeComposeShortcutsViewModel::class.java]
    }

    private var adapter: CustomizeShortcutsAdapter? = null
    private var sessionId: String? = null
    private var threadId: String? = null
    private var isGroupChat = false
    private var hasMessageItem = false
    private var isE2eChat = false
    private var isPmc = false
    private var buddyInfo: ZmBuddyMetaInfo? = null
    private var messageItem: MMMessageItem? = null

    /** Shortcut of type 12, held out of the adapter and re-inserted when saving */
    private var pendingItem: ComposeShortcutItem2? = null
    /**
     * Position of the type-12 item in the last full list received, counting items that were
     * filtered out; -1 when there is none.
     */
    private var selectedIndex = -1

    private val onClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            when (it.id) {
                R.id.btnBack -> {
                    saveShortcuts()
                }
                R.id.moreOptionsBtn -> {
                    showContextMenu()
                }
            }
        }
    }

    override fun onKeyboardClosed() {
        super<SimpleActivity.HostListener>.onKeyboardClosed()
    }

    override fun onKeyboardOpen() {
        super<SimpleActivity.HostListener>.onKeyboardOpen()
    }

    override fun onSearchRequested(): Boolean {
        return super<SimpleActivity.HostListener>.onSearchRequested()
    }

    override fun shouldInterceptBack(): Boolean {
        return super<SimpleActivity.HostListener>.shouldInterceptBack()
    }

    /**
     * Back is always consumed here; the screen closes only when saveShortcuts finishes it or the
     * update result arrives.
     */
    override fun onBackPressed(): Boolean {
        saveShortcuts()
        return true
    }

    // ===== Observer result handlers =====

    private fun notify_resetCustomizedComposeShortcutsResult(isReset: Boolean) {
        // The list is fetched again only after a successful reset; a failed reset leaves the
        // current list in place.
        if (isReset) {
            sessionId?.let {
                mViewModel.getShortcuts(
                    it, isGroupChat, hasMessageItem, isE2eChat, isPmc,
                    buddyInfo
                )
            }
        }
    }

    private fun notify_updateCustomizedComposeShortcutsResult(isReset: Boolean) {
        // Any update result closes the screen with -1, whatever the flag says.
        finishFragment(-1)
    }

    private fun notify_RefreshComposeShortcuts(result: Pair<String, Int>) {
        // A refetch happens only when the second value is 0; the string part is not used.
        if (result.second == 0) {
            sessionId?.let {
                mViewModel.getShortcuts(
                    it, isGroupChat, hasMessageItem, isE2eChat, isPmc,
                    buddyInfo
                )
            }
        }
    }

    private fun onContextMenuAction(si: ZMMenuItem?) {
        // A null item or any action other than reset does nothing.
        if (si?.action == ACTION_RESET) {
            mViewModel.resetScrollableCustomizedComposeShortcuts()
        }
    }

    /**
     * Builds the display list from the given shortcuts, dropping the ones
     * that are not available here and holding back the type-12 item.
     */
    private fun buildShortcutList(items: List<ComposeShortcutItem2>): List<ComposeShortcutItem2> {
        val result = ArrayList<ComposeShortcutItem2>()
        // Walks by index so selectedIndex records the original position. For example, types [2,
        // 12, 5] give selectedIndex 1 and a result of [2, 5]. If several type-12 items come in,
        // the last one is held.
        for (i in items.indices) {
            if (items[i].shortcut.type == 12) {
                selectedIndex = i
                pendingItem = items[i]
            } else if (items[i].shortcut.type == 8) {
                // Visibility is set on a copy, not on the item from the incoming list.
                val shortcutItemTmp = items[i].copy()
                val validation = ShortcutOptChecker.check(
                    ShortcutOptParam(
                        8,
                        sessionId ?: "",
                        hasMessageItem,
                        isE2eChat,
                        buddyInfo
                    ).apply { setAnnouncement(isAnnouncementChat()) },
                    messengerInst,
                    navContext
                )
                // A type-8 item stays in the list whatever the check returns; only its visibility
                // field changes between 0 and 8.
                shortcutItemTmp.visibility = if (validation != 0) 0 else 8
                result.add(shortcutItemTmp)
            } else {
                // Types 2, 3 and 9 need file transfer to be allowed, and type 10 needs a non-E2E
                // chat with chatOption supported. Every other type is kept.
                val valid = when (items[i].shortcut.type) {
                    2, 3, 9 -> checkFileTransferAllowed()
                    10 -> !isE2eChat && chatOption.isSupported()
                    else -> true
                }
                if (valid) result.add(items[i].copy())
            }
        }
        return result
    }

    private fun notify_refreshCustomizedComposeShortcuts(items: List<ComposeShortcutItem2>) {
        // Cleared first so a held item from an earlier list is not re-inserted on save when the
        // new list has no type-12 item.
        selectedIndex = -1
        pendingItem = null
        adapter?.updateItems(buildShortcutList(items.toList()))
    }

    private fun requireBinding(): CustomizeComposeShortcutsBinding {
        return binding!!
    }

    private lateinit var mContextMenuListAdapter: ContextMenuListAdapter<ZMMenuItem>

    /**
     * Created once, on the first menu open, from getDefaultMenuItems through the subclass's
     * createContextMenuAdapter.
     */
    private fun getContextMenuAdapter(): ContextMenuListAdapter<ZMMenuItem> {
        if (!::mContextMenuListAdapter.isInitialized) {
            mContextMenuListAdapter = createContextMenuAdapter(getDefaultMenuItems())
        }
        return mContextMenuListAdapter
    }

    // ===== Initialization =====

    private fun readArguments() {
        arguments?.let {
            sessionId = it.getString(SESSION_ID_KEY)
            threadId = it.getString(THREAD_ID_KEY)
            isE2eChat = it.getBoolean(IS_E2E_CHAT_KEY, false)
            isPmc = it.getBoolean(IS_PMC_KEY, false)
        }
        // Without a session id, no group, buddy or message data is loaded, and onResume fetches
        // nothing.
        if (StringUtils.isEmptyOrNull(sessionId)) return

        sessionId!!.let {
            isGroupChat = mViewModel.isSessionValid(it)
            buddyInfo = mViewModel.getBuddyMetaInfo(it, isGroupChat)

            // Without a thread id, hasMessageItem stays false.
            if (TextUtils.isEmpty(threadId)) return

            messageItem = mViewModel.loadMessageItem(
                it, threadId!!, isGroupChat, buddyInfo, requireContext()
            )

            if (messageItem != null) {
                hasMessageItem = true
            }
        }
    }

    /**
     * Must run after setupRecyclerView; otherwise adapter is null and the shortcut listener is
     * silently skipped.
     */
    private fun initListeners() {
        requireBinding().btnBack.setOnClickListener(onClickListener)
        requireBinding().moreOptionsBtn.setOnClickListener(onClickListener)

        adapter?.setOnShortcutOptActionListener(object : ShortcutOptActionListener {
            override fun onShortcutOptAction(vh: RecyclerView.ViewHolder, opt: ComposeShortcutItem2, target: Int, spanCount: Int) {
                // Target 1 starts a drag of that row and 3 toggles its pin state; any other target
                // is ignored.
                when (target) {
                    1 -> {
                        adapter?.startDrag(requireBinding().shortcutsRV, vh)
                    }
                    3 -> {
                        adapter?.updatePinState(vh as CustomizeShortcutsAdapter.ShortcutViewHolder, opt, !opt.isPinned, spanCount)
                    }
                }
            }
        })
    }

    private fun setupRecyclerView() {
        val callback = ShortcutsItemTouchCallback(true, false)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(requireBinding().shortcutsRV)
        adapter = CustomizeShortcutsAdapter(requireContext(), touchHelper)
        // The callback is created before the adapter because the adapter needs the touch helper;
        // it is then given the adapter for swipe events.
        callback.setOnItemSwipeListener(adapter)

        requireBinding().shortcutsRV.layoutManager = LinearLayoutManager(requireContext())
        requireBinding().shortcutsRV.adapter = adapter
    }

    // ===== Business logic =====

    private fun checkFileTransferAllowed(): Boolean {
        // Refused when transfer is globally disabled, for a room contact, or when any transfer
        // restriction applies to an external user.
        if (messengerInst.isFileTransferDisabled) return false
        if (buddyInfo != null && buddyInfo!!.isZoomRoomContact) return false
        return !(messengerInst.fileTransferRestriction != 0
                && buddyInfo != null && buddyInfo!!.isExternalUser)
    }

    private fun saveShortcuts() {
        val adp = adapter
        val optList = adp?.hiddenOpts
        // With a null or empty hiddenOpts, nothing is saved, including the held type-12 item, and
        // the screen closes at once.
        if (optList != null && adp != null && optList.isNotEmpty()) {
            val configs = ArrayList(optList)

            pendingItem?.let { pendingVal ->
                val initScrollPos = selectedIndex - adp.lastPinnedIndex - 1
                var insertPos = initScrollPos
                if (insertPos >= configs.size || insertPos < 0) insertPos = 0
                val finalIndex = insertPos
                configs.add(finalIndex, pendingVal)
            }

            // The result comes back through updateResultLiveData, which closes the screen.
            mViewModel.updateScrollableCustomizedComposeShortcuts(
                configs, mViewModel.pickRequestId(true)
            )
        } else {
            this.finishFragment(true)
        }
    }

    // ===== UI rendering =====

    protected open fun getDefaultMenuItems(): List<ZMMenuItem> {
        // Subclasses may override this to change the menu; the single default entry triggers
        // ACTION_RESET.
        return listOf(
            ZMMenuItem(
                ACTION_RESET,
                getString(R.string.zm_context_menu_reset_2_default_437830),
                true,
                ZMMenuItem.ICON_REFRESH
            )
        )
    }

    abstract fun createContextMenuAdapter(items: List<ZMMenuItem>): ContextMenuListAdapter<ZMMenuItem>

    private fun showContextMenu() {
        val adapter = getContextMenuAdapter()
        // When no fragment manager is returned for type 2, the menu is built but not shown.
        val fm = getFragmentManagerByType(2)
        val menu = ZMPopupMenuBuilder.create(requireContext())
            .setAdapter(adapter, { _, position ->
                onContextMenuAction(adapter.getItem(position) as ZMMenuItem?)
            })
            .build()

        if (fm != null) {
            menu.show(fm)
        }
    }

    protected fun isAnnouncementChat(): Boolean {
        // Only group chats can count as announcement chats; a one-to-one session always yields
        // false.
        return isGroupChat && messengerInst.isAnnouncement(sessionId)
    }

    // ===== Lifecycle =====

    private fun registerObservers() {
        // All four observers use the fragment itself as lifecycle owner and route results to the
        // notify_ handlers above.
        mViewModel.customizedShortcutsLiveData.observe(this, this::notify_refreshCustomizedComposeShortcuts)
        mViewModel.updateResultLiveData.observe(this, this::notify_updateCustomizedComposeShortcutsResult)
        mViewModel.resetResultLiveData.observe(this, this::notify_resetCustomizedComposeShortcutsResult)
        mViewModel.refreshResultLiveData.observe(this, this::notify_RefreshComposeShortcuts)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater property rather than the inflater parameter.
        binding = CustomizeComposeShortcutsBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, so the screen reloads after returning from
        // elsewhere.
        sessionId?.let {
            mViewModel.getShortcuts(it, isGroupChat, hasMessageItem, isE2eChat, isPmc, buddyInfo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: arguments fill the session state that later steps and fetches use, and
        // the adapter must exist before listeners are attached.
        readArguments()
        setupRecyclerView()
        initListeners()
        registerObservers()
    }
}
