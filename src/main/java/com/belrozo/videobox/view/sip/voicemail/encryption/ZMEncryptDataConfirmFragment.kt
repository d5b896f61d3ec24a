/*
 * Shows a voicemail-encryption confirmation page whose top bar and behaviour depend on a PageType
 * read from the fragment arguments. onCreate reads that type and closes the page if it is missing.
 * onViewCreated builds the matching top bar and a checkable list, then observes
 * EncryptDataConfirmViewModel, which supplies the list, the loading state, alerts and navigation
 * events. A selectedItems list is filled by the adapter's check callbacks and counted by the top
 * bar. The fragment also listens to ZMEncryptDataGlobalHandler so finish events sent from
 * elsewhere close matching pages, and the companion functions open the page only while web sign-on
 * is active.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.core.helper.ZMLog
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.EncryptDataTopBar
import us.zoom.proguard.EncryptVoicemailIdentityItem
import us.zoom.proguard.EncryptVoicemailItem
import us.zoom.proguard.ErrorDialogHelper
import us.zoom.proguard.FragmentContainer
import us.zoom.proguard.PendingTopBar
import us.zoom.proguard.ReviewTopBar
import us.zoom.proguard.SessionHelper
import us.zoom.proguard.ZMFragmentBase
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class ZMEncryptDataConfirmFragment : ZMFragmentBase(), SimpleActivity.KeyboardListener,
    ZMEncryptDataGlobalHandler.GlobalHandlerListener {

    /**
     * Assigned in onCreate from ARG_PAGE_TYPE; almost every other member reads it, so it must be
     * set before the view is built.
     */
    private lateinit var pageType: PageType
    private lateinit var topBarContainer: ViewGroup
    private lateinit var encryptInfoList: RecyclerView
    private lateinit var adapter: ZMEncryptDataAdapter

    /**
     * Scoped to this fragment, so each page instance gets its own view model.
     */
    private val viewModel: EncryptDataConfirmViewModel by viewModels()

    /**
     * Stays null for PageType.Empty, which gets a plain View, and for any built view that is not
     * an EncryptDataTopBar; the null-safe calls then skip count updates.
     */
    private var topBar: EncryptDataTopBar? = null
    /**
     * Identity items currently checked, in the order they were checked; cleared whenever a new
     * list arrives from the view model.
     */
    private val selectedItems = ArrayList<EncryptVoicemailIdentityItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = arguments?.getParcelable<PageType>(ARG_PAGE_TYPE)
        if (type == null) {
            ZMLog.e(TAG, "page type is null.")
            closePage()
            return
        }
        pageType = type
        // Has an effect only for UpdateAlert pages, marking an update alert as showing; onDestroy
        // passes false to clear the mark.
        registerGlobalHandler(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_encrypt_data_confirm, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        registerGlobalHandler(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so finish events reach this page only while its
        // view exists.
        ZMEncryptDataGlobalHandler.removeListener(this)
    }

    override fun onKeyboardOpen() {
    }

    override fun onKeyboardClosed() {
    }

    override fun interceptBackPressed() = false

    /**
     * Pages that are not full screen are presented in dialog style.
     */
    override fun isDialogStyle(): Boolean = !pageType.isFullScreen

    override fun onSearchRequested(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the setup stops here and the lateinit view fields stay unassigned.
        val ctx = context ?: return
        topBarContainer = view.findViewById(R.id.topBarContainer)
        encryptInfoList = view.findViewById(R.id.rvEncryptInfoList)
        // The bar is added while selectedItems is still empty, so it starts with a count of 0.
        addTopBar(topBarContainer)
        adapter = ZMEncryptDataAdapter(ctx).apply {
            setCheckedChangeListener { item, isChecked ->
                onSelectionChanged(item, isChecked)
            }
        }
        encryptInfoList.adapter = adapter
        encryptInfoList.layoutManager =
            LinearLayoutManager(ctx).apply {
                orientation = RecyclerView.VERTICAL
            }
        // Runs after the adapter is assigned, because the list and loading observers call into the
        // adapter.
        observeViewModel()
        ZMEncryptDataGlobalHandler.addListener(this)
        // If web sign-on has ended, the page closes right after setup without animation; the
        // companion functions also refuse to open a page in that state.
        if (!ZmPTApp.getInstance().loginApp.isWebSignedOn) {
            closePage(false)
        }
    }

    /**
     * FINISH_ALL closes every page, FINISH_ACTIVITY closes only Activity pages, and FINISH_REVIEW
     * closes UpdateAlert and Revoke pages. For example, a Revoke page closes on FINISH_REVIEW,
     * while a Share page ignores it.
     */
    override fun onFinishEvent(eventType: GlobalFinishEventType) {
        when (eventType) {
            GlobalFinishEventType.FINISH_ALL -> {
                closePage(false)
            }

            GlobalFinishEventType.FINISH_ACTIVITY -> {
                if (pageType is PageType.Activity) {
                    closePage(false)
                }
            }

            GlobalFinishEventType.FINISH_REVIEW -> {
                if (pageType is PageType.UpdateAlert || pageType is PageType.Revoke) {
                    closePage(false)
                }
            }
        }
    }

    private fun addTopBar(container: ViewGroup) {
        val ctx = context ?: return
        // The subject is bound to a local val so the DataLost branch can read its fromType after
        // the smart cast.
        val view = when (val type = pageType) {
            is PageType.Empty -> {
                View(ctx)
            }

            is PageType.FirstSignIn -> {
                FirstSignInTopBar(ctx, this, viewModel)
            }

            is PageType.UpdateAlert -> {
                UpdateAlertTopBar(ctx, this, viewModel)
            }

            is PageType.Share -> {
                ShareTopBar(ctx, this, viewModel)
            }

            is PageType.Revoke -> {
                RevokeTopBar(ctx, this, viewModel)
            }

            is PageType.Activity -> {
                ActivityTopBar(ctx, this, viewModel)
            }

            is PageType.Pending -> {
                PendingTopBar(ctx, this, viewModel)
            }

            is PageType.Review -> {
                ReviewTopBar(ctx, this, viewModel)
            }

            is PageType.DataLost -> {
                DataLostTopBar(ctx, this, viewModel, type.fromType)
            }
        }
        // The bar fills the container's width and wraps its own height.
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.addView(view, lp)
        // The bar receives the current selection count as soon as it is attached.
        if (view is EncryptDataTopBar) {
            topBar = view
            view.setSelectedCount(selectedItems.size)
        }
    }

    private fun registerGlobalHandler(register: Boolean) {
        if (pageType is PageType.UpdateAlert) {
            ZMEncryptDataGlobalHandler.setUpdateAlertShowing(register)
        }
    }

    private fun observeViewModel() {
        // The view model receives the page type before any of its LiveData is observed.
        viewModel.setPageType(pageType)
        viewModel.encryptList.observe(viewLifecycleOwner, Observer { list ->
            updateList(list)
        })
        // Checkboxes are disabled for as long as the view model reports loading.
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner, Observer { loading ->
            adapter.setCheckable(!loading)
        })
        // Each alert is read through getContentIfNotHandled; confirming the dialog closes this
        // page.
        viewModel.alerts.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { (title, message) ->
                showAlertDialog(title, message)
            }
        })
        // A null result from getContentIfNotHandled falls through to the null -> Unit branch and
        // does nothing.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (val value = event.getContentIfNotHandled()) {
                is ConfirmEvent.Close -> {
                    closePage()
                }

                is ConfirmEvent.ShowAlert -> {
                    // On tablets the alert is shown through the parent; on phones it is shown
                    // inside this fragment.
                    if (ZmDeviceUtils.isTabletNew()) {
                        EncryptDataAlertHelper.showAlertInParent(
                            this,
                            value.firstText,
                            value.secondText
                        )
                    } else {
                        EncryptDataAlertHelper.showAlertInFragment(
                            this,
                            value.firstText,
                            value.secondText
                        )
                    }
                }

                is ConfirmEvent.UpdateAlert -> {
                    // Only the REVOKE origin is handled. It first broadcasts FINISH_REVIEW, which
                    // closes open UpdateAlert and Revoke pages (this one included if it is one of
                    // them). It then opens a new UpdateAlert page built with -1L and the current
                    // session id.
                    if (value.fromType == UpdateAlertFromType.REVOKE) {
                        ZMEncryptDataGlobalHandler.notifyFinishEvent(GlobalFinishEventType.FINISH_REVIEW)
                        val pageType =
                            PageType.UpdateAlert(-1L, SessionHelper.getSessionId(), UpdateAlertFromType.REVOKE)
                        if (ZmDeviceUtils.isTabletNew()) {
                            showPageInParent(this, pageType)
                        } else {
                            showPage(this, pageType)
                        }
                    }
                }

                null -> Unit

                is ConfirmEvent.ShowDataLost -> {
                    // Review-type pages map to REVIEW and Activity pages map to ACTIVITY. Every
                    // other page type returns from the observer lambda without opening a DataLost
                    // page.
                    val fromType = when (pageType) {
                        is PageType.UpdateAlert,
                        is PageType.Revoke -> {
                            DataLostFromType.REVIEW
                        }

                        is PageType.Activity -> {
                            DataLostFromType.ACTIVITY
                        }

                        else -> return@Observer
                    }
                    // The DataLost page receives the names of the checked items and the message
                    // provided by the view model.
                    val pageType =
                        PageType.DataLost(getSelectedNames(), viewModel.getDataLostMessage(), fromType)
                    if (ZmDeviceUtils.isTabletNew()) {
                        showPageInParent(this, pageType)
                    } else {
                        showPage(this, pageType)
                    }
                }
            }
        })
    }

    /**
     * The dialog is shown only when the host activity is a ZMActivity; otherwise the alert is
     * dropped.
     */
    private fun showAlertDialog(title: String?, message: String?) {
        val act = activity
        if (act !is ZMActivity) {
            return
        }
        ErrorDialogHelper.showDialog(
            act,
            title,
            message,
            R.string.zm_encrypt_data_okay_386885,
            false,
        ) { _, _ ->
            closePage()
        }
    }

    /**
     * A new list replaces every item, so the old selection is cleared and the bar count reset
     * before the adapter is fully rebound.
     */
    private fun updateList(list: List<EncryptVoicemailItem>) {
        selectedItems.clear()
        topBar?.setSelectedCount(selectedItems.size)
        adapter.setData(list)
        adapter.notifyDataSetChanged()
    }

    fun closePage(animate: Boolean = true) {
        // On phones nothing is done when the activity is already finishing; on tablets the
        // fragment is always finished. Finish events and sign-out pass false to skip the
        // animation.
        if (!ZmDeviceUtils.isTabletNew(context) && activity?.isFinishing == true) {
            return
        }
        finishFragment(animate)
    }

    /**
     * Items whose name is null or empty are dropped, and selection order is kept. For example,
     * checked names [A, null, "", B] give [A, B].
     */
    fun getSelectedNames(): List<String> = selectedItems.filter {
        if (it.name.isNullOrEmpty()) {
            false
        } else {
            true
        }
    }.map { it.name!! }

    /**
     * add does not check for an item already present, and remove drops only the first equal entry,
     * so the list relies on the adapter reporting each change once.
     */
    private fun onSelectionChanged(item: EncryptVoicemailIdentityItem, isChecked: Boolean) {
        if (isChecked) {
            selectedItems.add(item)
        } else {
            selectedItems.remove(item)
        }
        // The top bar count always mirrors selectedItems, so every change to it must also update
        // the bar.
        topBar?.setSelectedCount(selectedItems.size)
    }

    companion object {
        private const val TAG = "PBXEncryptVoicemailConfirmFragment"
        private const val ARG_PAGE_TYPE = "arg_page_type"

        /**
         * Opens the page through SimpleActivity from a fragment. The final argument is 1 for
         * UpdateAlert pages and 0 for all others.
         */
        @JvmStatic
        fun showPage(fragment: Fragment, pageType: PageType) {
            if (!ZmPTApp.getInstance().loginApp.isWebSignedOn) {
                return
            }
            val args = Bundle().apply {
                putParcelable(ARG_PAGE_TYPE, pageType)
            }
            SimpleActivity.showFromFragment(
                fragment,
                ZMEncryptDataConfirmFragment::class.java.name,
                args,
                0,
                if (pageType is PageType.UpdateAlert) 1 else 0
            )
        }

        /**
         * Shows the page in the given manager through FragmentContainer, passing the page type's
         * isFullScreen flag.
         */
        @JvmStatic
        fun showPageInManager(manager: FragmentManager?, pageType: PageType) {
            if (!ZmPTApp.getInstance().loginApp.isWebSignedOn) {
                return
            }
            val args = Bundle().apply {
                putParcelable(ARG_PAGE_TYPE, pageType)
            }
            FragmentContainer.showFragment(
                manager,
                ZMEncryptDataConfirmFragment::class.java.name,
                args,
                pageType.isFullScreen
            )
        }

        /**
         * Opens the page through SimpleActivity from an activity, passing true in the final
         * argument only for UpdateAlert pages.
         */
        @JvmStatic
        fun showPageInActivity(parent: ZMActivity, pageType: PageType) {
            if (!ZmPTApp.getInstance().loginApp.isWebSignedOn) {
                return
            }
            val args = Bundle().apply {
                putParcelable(ARG_PAGE_TYPE, pageType)
            }
            SimpleActivity.showFromActivity(
                parent,
                ZMEncryptDataConfirmFragment::class.java.name,
                args,
                0,
                pageType is PageType.UpdateAlert
            )
        }

        /**
         * If the parent's own parent is a FragmentContainer, the page is added there as a child.
         * Otherwise, a ZMFragmentBase parent falls back to showPageInManager with the manager
         * returned for type 2. Any other parent shows nothing.
         */
        @JvmStatic
        fun showPageInParent(parent: Fragment, pageType: PageType) {
            if (!ZmPTApp.getInstance().loginApp.isWebSignedOn) {
                return
            }
            val pf = parent.parentFragment
            if (pf is FragmentContainer) {
                val fragment = ZMEncryptDataConfirmFragment()
                val args = Bundle().apply {
                    putParcelable(ARG_PAGE_TYPE, pageType)
                }
                fragment.arguments = args
                pf.showChildFragment(fragment, pageType.isFullScreen)
            } else {
                if (parent is ZMFragmentBase) {
                    showPageInManager(parent.getFragmentManagerByType(2), pageType)
                }
            }
        }
    }
}
