/*
 * Shows the user's saved chat drafts in a pull-to-refresh list, with per-draft long-press actions
 * (edit, schedule, send, delete), a sort menu and a multi-select delete mode. State flows one way:
 * DraftsViewModel publishes LiveData that observers set up in onViewCreated push into the adapter
 * and views. User actions go back through the view model's request methods, and the adapter
 * reports taps and selection counts through a listener installed here. EventBus events, delivered
 * only between onStart and onStop, switch selection mode on and off, reload the list after a sync,
 * and route opened links. Sending a draft swaps a newly created chat input fragment into a
 * container, and the sending flag blocks a second send until a sent callback arrives.
 */
package com.belrozo.videobox.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.deeplink.DeepLinkViewModel
import com.belrozo.videobox.deeplink.setupDeepLinkViewModelHelper
import com.belrozo.videobox.eventbus.ZMDraftEvent
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.view.adapter.DraftsAdapter
import com.belrozo.videobox.view.mm.IMWelcomeToZoomShareLinkFragment
import com.belrozo.videobox.viewmodel.DraftsScheduleViewModel
import com.belrozo.videobox.viewmodel.DraftsViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatNavigationHelper
import us.zoom.proguard.ChatRepositoryProvider
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.DeepLinkViewModelFactory
import us.zoom.proguard.DraftSyncEvent
import us.zoom.proguard.DraftsViewModelFactory
import us.zoom.proguard.ErrorDialogHelper
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FragmentRouteUtils
import us.zoom.proguard.MessageSendCallback
import us.zoom.proguard.MessengerPreferenceKeys
import us.zoom.proguard.OpenLinkEvent
import us.zoom.proguard.ScheduledMessageHelper
import us.zoom.proguard.ScheduledMessageItem
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.UrlLauncher
import us.zoom.proguard.ZMDraftSendEvent
import us.zoom.proguard.ZMFragmentBase
import us.zoom.proguard.ZMMenuItem
import us.zoom.proguard.ZMMenuList
import us.zoom.proguard.ZMPopupMenuBuilder
import us.zoom.proguard.ZoomChatModule
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.view.ZMButton
import us.zoom.videomeetings.R

class MMDraftsFragment : ZMFragmentBase() {
  /**
   * Holds the menu action ids used by the popups below, plus the entry point that opens this
   * screen.
   */
  companion object Launcher {
    /**
     * Long-press menu ids. The click handler matches them against ZMMenuItem.action, so they only
     * need to differ from each other and from the -1 fallback used there.
     */
    private const val EDIT_ACTION = 0
    private const val SCHEDULE_ACTION = 1
    private const val SEND_ACTION = 2
    private const val DELETE_ACTION = 3

    /**
     * Selection popup ids. showSelectionMenu matches the clicked position, not the item's action,
     * so these values must equal the order the two items are added in: Select first, Delete all
     * second.
     */
    private const val SELECT_ACTION = 0
    private const val DELETE_ALL_ACTION = 1

    /**
     * On tablets the fragment is added, not replaced, into the right-hand container and pushed on
     * the back stack, so Back pops it and leaves the content underneath. On phones it is hosted by
     * SimpleActivity, which needs a ZMActivity. A null fragmentManager makes the tablet path a
     * silent no-op. threadId and requestTime are not read here.
     */
    fun launch(activity: FragmentActivity?, fragmentManager: FragmentManager?, threadId: String? = null, requestTime: Long? = null) {
      if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
        val tx = fragmentManager?.beginTransaction()
        tx?.setReorderingAllowed(true)
        tx?.addToBackStack(null)
        tx?.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out, R.anim.zm_fade_in, R.anim.zm_slide_out_right)
        // Passing the class rather than an instance lets the fragment manager create the fragment
        // itself, with null arguments.
        tx?.add(R.id.rightFragmentContainer, MMDraftsFragment::class.java, null, null)
        tx?.commit()
      } else {
        if (activity is ZMActivity) {
          SimpleActivity.showFromActivity(activity, MMDraftsFragment::class.java.name, null, 0, false)
        } else {
          // The failure is reported rather than thrown, so the caller gets no screen and no crash.
          ErrorReporter.report(ClassCastException("BaseReactionContextMenuDialog-> onActivityCreated: $activity"))
        }
      }
    }
  }

  /**
   * View references are assigned in onViewCreated and always read through ?., so calls that arrive
   * before the view exists do nothing.
   */
  private var swipeRefreshLayout: SwipeRefreshLayout? = null
  private var recyclerView: RecyclerView? = null
  private var draftsAdapter: DraftsAdapter? = null
  private var deepLinkViewModel: DeepLinkViewModel? = null
  private var emptyLayout: LinearLayout? = null
  private var sortButton: ZMButton? = null

  /**
   * The selection bar and its two buttons are visible only while the adapter is in Edit mode.
   */
  private var selectionLayout: ConstraintLayout? = null
  private var selectAllButton: ZMButton? = null
  private var selectDeleteButton: ZMButton? = null

  /**
   * viewModels scopes the view model to this fragment and creates it lazily on first access. The
   * factory builds it from the drafts and chat-info repositories of the shared provider.
   */
  private val viewModel: DraftsViewModel by viewModels {
    DraftsViewModelFactory(
        ChatRepositoryProvider.getInstance(ChatSessionManager.getInstance()).getDraftsRepository(),
        ChatRepositoryProvider.getInstance(ChatSessionManager.getInstance()).getChatInfoRepository()
    )
  }

  /**
   * The parent posts DELETE_SELECT to open the select/delete popup and CANCEL_DELETE_SELECT to
   * leave selection mode. exitSelectionMode posts a different type
   * (CANCEL_DELETE_SELECT_TO_PARENT), so handling it here does not feed back into this method.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: ZMDraftEvent) {
    if (event.type == ZMDraftEvent.EventType.DELETE_SELECT) {
      showSelectionMenu()
    } else if (event.type == ZMDraftEvent.EventType.CANCEL_DELETE_SELECT) {
      exitSelectionMode()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: DraftSyncEvent) {
    // Sync actions 2 and 6 only re-check emptiness for the one draft id in the event; every other
    // action reloads the whole list.
    if (event.action != 2 && event.action != 6) {
      viewModel.loadDraftsList()
    } else {
      viewModel.checkDraftEmpty(event.draftId)
    }
  }

  /**
   * Links are handled in a fixed order. A suspicious link whose first-time reminder has not been
   * recorded gets the warning dialog. Otherwise a deep link is handled in-app, and anything else
   * opens through UrlLauncher.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: OpenLinkEvent?) {
    if (!isAdded && !isResumed) {
      return
    }
    if (event != null && context != null) {
      // Without a messenger, no link is opened by any route.
      val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger ?: return
      val suspiciousWhenOpenLink = zoomMessenger.isSuspiciousWhenOpenLink(event.url, event.sessionId)
      // The reminder flag defaults to false, so the suspicious-link dialog appears until that
      // preference is written.
      val remindShown = PreferenceUtil.readBooleanValue(
          MessengerPreferenceKeys.getKey("FTE_SUSPICIOUS_LINK_REMIND", ChatSessionManager.getInstance()), false)
      if (suspiciousWhenOpenLink && !remindShown) {
        ChatNavigationHelper.getInstance().showSuspiciousLinkDialog(childFragmentManager, event.sessionId, event.url)
      } else if (ChatSessionManager.getInstance().isDeepLink(event.url)) {
        deepLinkViewModel?.handleDeepLink(event.url)
      } else {
        UrlLauncher.openUrl(context, event.url)
      }
    }
  }

  /**
   * Set to true when the chat input reports it is ready, and back to false only in the
   * message-sent and reply-sent callbacks. While true, the Send menu item is drawn in the
   * secondary color and the SEND_ACTION branch returns early.
   */
  private var sending: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The adapter is created here rather than in onCreateView. It is never cleared, so the same
    // instance is reattached to each new RecyclerView if the view is recreated.
    draftsAdapter = DraftsAdapter(DraftsAdapter.DraftsAdapterType.Draft, requireContext())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    val view = inflater.inflate(R.layout.zm_fragment_drafts, container, false)

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    sortButton = view.findViewById(R.id.sort_button)
    emptyLayout = view.findViewById(R.id.empty_draft_layout)
    swipeRefreshLayout = view.findViewById(R.id.draft_swipe_refresh_layout)
    recyclerView = view.findViewById(R.id.draft_recyclerview)
    recyclerView?.adapter = draftsAdapter
    recyclerView?.layoutManager = LinearLayoutManager(activity)

    selectionLayout = view.findViewById(R.id.selection_layout)
    selectAllButton = view.findViewById(R.id.select_all_button)
    selectDeleteButton = view.findViewById(R.id.select_delete_button)

    // Views are looked up first, because every setup step reads them. Observers are registered
    // before loadDraftsList so the loading state and list it publishes reach the UI.
    setupClickListeners()
    setupViewModel()
    setupErrorObserver()
    setupDraftsAdapterListener()
    setupDeepLinking()

    viewModel.loadDraftsList()
  }

  override fun onResume() {
    super.onResume()
    // The deep-link view model holds the activity only while this fragment is resumed; onPause
    // releases it.
    deepLinkViewModel?.attachActivity(requireActivity())
  }

  override fun onPause() {
    super.onPause()
    deepLinkViewModel?.detachActivity()
  }

  override fun onStart() {
    super.onStart()

    // Because registration spans only onStart to onStop, the @Subscribe methods never run while
    // the fragment is stopped.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()

    EventBus.getDefault().unregister(this)
  }

  private fun setupClickListeners() {
    swipeRefreshLayout?.setOnRefreshListener(this::onRefresh)
    // Title and body are joined so a screen reader announces the empty state as a single element.
    emptyLayout?.contentDescription = "${getString(R.string.zm_draft_tab_empty_title_426252)}\n${getString(R.string.zm_draft_tab_empty_content_426252)}"
    sortButton?.setOnClickListener(this::onSortClicked)

    selectAllButton?.setOnClickListener(this::onSelectAllClicked)
    selectDeleteButton?.setOnClickListener(this::onDeleteSelectedClicked)
  }

  private fun onSortClicked(view: View) {
    showSortMenu()
  }

  private fun onSelectAllClicked(view: View) {
    draftsAdapter?.toggleSelectAll()
  }

  /**
   * This is the single exit from selection mode. It restores Normal mode, hides the bar and tells
   * the parent with CANCEL_DELETE_SELECT_TO_PARENT.
   */
  private fun exitSelectionMode() {
    draftsAdapter?.setMode(DraftsAdapter.Mode.Normal)
    selectionLayout?.visibility = View.GONE

    EventBus.getDefault().post(ZMDraftEvent(ZMDraftEvent.EventType.CANCEL_DELETE_SELECT_TO_PARENT))
  }

  private fun onDeleteSelectedClicked(view: View) {
    showDeleteSelectedDialog()
  }

  private fun showDeleteSelectedDialog() {
    // With no adapter, no dialog is shown. The count in the message is the size of the selection
    // when the dialog is built.
    val selectedList = draftsAdapter?.getSelectedItems() ?: return

    ErrorDialogHelper.showConfirmDialog(
        ZMActivity.getFrontActivity(),
        getString(R.string.zm_draft_tab_delete_delete_seleted_alert_title_478534),
        getString(R.string.zm_draft_tab_delete_delete_seleted_alert_478534, "${selectedList.size}"),
        R.string.zm_draft_tab_delete_delete_478534,
        R.string.zm_draft_tab_cancel_478534
    ) { _, _ ->
      viewModel.requestToDeleteSelected(selectedList)

      // Called after the delete request, so the adapter, selection bar and parent all return to
      // normal once the user confirms.
      exitSelectionMode()
    }
  }

  /**
   * Each getter may return null, in which case that stream is not observed. Observers are bound to
   * viewLifecycleOwner, so they are dropped with the view and registered afresh in the next
   * onViewCreated without piling up.
   */
  private fun setupViewModel() {
    this.viewModel.getDrafts()?.observe(viewLifecycleOwner) { draftMessages ->
      draftsAdapter?.setDrafts(draftMessages)
    }

    this.viewModel.getDeletedDraftId()?.observe(viewLifecycleOwner) {
      if (it != null) {
        // Placeholder item that only carries the draft id
        draftsAdapter?.removeItem(ScheduledMessageItem("", "", draftId = it))
      }
    }

    this.viewModel.getDraftItem()?.observe(viewLifecycleOwner) {
      if (it != null) {
        draftsAdapter?.updateItem(it)
      }
    }

    this.viewModel.getEditTarget()?.observe(viewLifecycleOwner) {
      // The pair is forwarded as a ZMDraftSendEvent with a null third argument; this fragment does
      // not open the editor itself.
      EventBus.getDefault().post(ZMDraftSendEvent(it.first, it.second, null))
    }

    this.viewModel.getEmpty()?.observe(viewLifecycleOwner) {
      // Exactly one of the list and the empty layout is visible at a time.
      if (it) {
        swipeRefreshLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
      } else {
        swipeRefreshLayout?.visibility = View.VISIBLE
        emptyLayout?.visibility = View.GONE
      }
    }

    this.viewModel.getLoading()?.observe(viewLifecycleOwner) {
      // The SEND_ACTION branch also turns this spinner on, so a later loading update from the view
      // model overrides the send indicator.
      swipeRefreshLayout?.isRefreshing = it
    }

    this.viewModel.getSortType()?.observe(viewLifecycleOwner) {
      // An unrecognised sort type leaves the button text empty.
      sortButton?.text = when (it) {
        DraftsViewModel.DraftSoftType.MostRecent -> getString(R.string.zm_draft_tab_sort_most_recent_478534)
        DraftsViewModel.DraftSoftType.Oldest -> getString(R.string.zm_draft_tab_sort_oldest_478534)
        DraftsViewModel.DraftSoftType.AtoZ -> getString(R.string.zm_draft_tab_sort_a_z_478534)
        DraftsViewModel.DraftSoftType.ZtoA -> getString(R.string.zm_draft_tab_sort_z_a_478534)
        else -> ""
      }
      // The accessibility description is built from the button text, so it must be set after the
      // text.
      sortButton?.contentDescription = getString(
          R.string.zm_draft_ax_sort_option_menu_button_478534, sortButton?.text ?: ""
      )
    }
  }

  private fun setupErrorObserver() {
    // Only NoSession and NoThread show a dialog; any other error type returns from the lambda with
    // no effect. The OK button has a null listener and only closes the dialog.
    this.viewModel.getError()?.observe(viewLifecycleOwner) { errorType ->
      when (errorType) {
        DraftsViewModel.DraftsErrorType.NoSession -> {
          AlertDialog.Builder(requireContext())
              .setMessage(R.string.zm_draft_tab_error_no_channel_426252)
              .setNeutralButton(R.string.zm_btn_ok, null)
              .show()
        }
        DraftsViewModel.DraftsErrorType.NoThread -> {
          AlertDialog.Builder(requireContext())
              .setMessage(R.string.zm_draft_tab_error_no_thread_426252)
              .setNeutralButton(R.string.zm_btn_ok, null)
              .show()
        }
        else -> {
          return@observe
        }
      }
    }
  }

  private fun setupDeepLinking() {
    // The view model is scoped to the activity, so it is shared with other fragments of the same
    // activity and outlives this fragment.
    deepLinkViewModel = ViewModelProvider(requireActivity(),
        DeepLinkViewModelFactory(
            DeepLinkRepository.getInstance(),
            ChatSessionManager.getInstance()
        )
    ).get(DeepLinkViewModel::class.java)
    context?.let {
      deepLinkViewModel?.let { viewModel ->
        setupDeepLinkViewModelHelper(
            it,
            viewModel,
            viewLifecycleOwner,
            childFragmentManager,
            null,
            ChatSessionManager.getInstance()
        ) {
          // The helper's callback closes this screen through dismiss, which uses the tablet route
          // or finishFragment.
          dismiss()
        }
      }
    }

    deepLinkViewModel?.getShareLinkEvent()?.observe(viewLifecycleOwner, Observer {
      // Checking hasBeenHandled and then taking the content through
      // getContentIfNotHandledOrReturnNull keeps an already-handled share link from opening its
      // dialog again.
      if (it != null && !it.hasBeenHandled) {
        val shareInfo = it.getContentIfNotHandledOrReturnNull() ?: return@Observer
        IMWelcomeToZoomShareLinkFragment.newInstance(shareInfo.channelId, shareInfo.channelName).show(childFragmentManager, "IMWelcomeToZoomShareLinkFragment")
      }
    })
  }

  private fun setupDraftsAdapterListener() {
    ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())

    draftsAdapter?.setListener(object : DraftsAdapter.OnItemActionListener {
      // The menu is rebuilt on every long press. Schedule appears only when scheduled messages are
      // enabled, and Send is greyed while a send is in progress. Because Schedule can be missing,
      // the handler matches the item's action, not its position. For example, with scheduling off,
      // position 1 is Send and matches SEND_ACTION = 2.
      override fun onItemLongClick(item: ScheduledMessageItem?): Boolean {
        activity?.also { activity ->
          val menuAdapter = ZMMenuList<ZMMenuItem>(requireContext(), ChatSessionManager.getInstance())
          val primaryColorRes = R.color.zm_v2_txt_primary
          menuAdapter.add(ZMMenuItem(EDIT_ACTION, getString(R.string.zm_draft_tab_edit_426252),
              ContextCompat.getColor(requireContext(), primaryColorRes), R.drawable.zm_ic_draft_pen))

          val scheduleEnabled = ScheduledMessageHelper.isEnabled(ChatSessionManager.getInstance())

          if (scheduleEnabled) {
            menuAdapter.add(ZMMenuItem(SCHEDULE_ACTION, getString(R.string.zm_scheduled_message_more_schedule_message_479453),
                ContextCompat.getColor(requireContext(), primaryColorRes), R.drawable.zm_schedule_menu_edit_time))
          }

          menuAdapter.add(ZMMenuItem(SEND_ACTION, getString(R.string.zm_draft_tab_send_426252),
              ContextCompat.getColor(requireContext(), if (sending) R.color.zm_v2_txt_secondary else primaryColorRes), R.drawable.zm_ic_draft_send))
          menuAdapter.add(ZMMenuItem(DELETE_ACTION, getString(R.string.zm_draft_tab_delete_426252),
              ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_desctructive), R.drawable.zm_ic_draft_delete))
          ZMPopupMenuBuilder.create(activity).setAdapter(menuAdapter) { _, position ->
            val menuItem = menuAdapter.getItem(position) as ZMMenuItem?
            val action = menuItem?.action ?: -1
            when (action) {
              EDIT_ACTION -> {
                viewModel.requestToEdit(item?.draftId)
              }
              SCHEDULE_ACTION -> {
                // The date-time picker receives only the draft id and is shown on the activity's
                // fragment manager, not this fragment's.
                val scheduleMessageDateTimePicker = MMScheduledMessageDateTimePickerFragment()
                scheduleMessageDateTimePicker.setDraftId(item?.draftId)
                val manager = requireActivity().supportFragmentManager
                scheduleMessageDateTimePicker.showDialog(manager, "MMChatInputFragment", false)
              }
              SEND_ACTION -> {
                val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger
                val draftMessageMgr: DraftMessageMgr? = zoomMessenger?.draftMessageMgr

                // Sending needs a messenger with a good connection, a draft manager and no send
                // already running. If any check fails, the menu click does nothing.
                if (zoomMessenger == null || !zoomMessenger.isConnectionGood || sending || draftMessageMgr == null) {
                  return@setAdapter
                }

                swipeRefreshLayout?.isRefreshing = true

                // The draft is made active before the input fragment for its session and thread is
                // created. A missing id is passed as an empty string.
                draftMessageMgr.setActiveDraft(item?.draftId.orEmpty())

                val fragment =
                    ZoomChatModule.getInstance().getChatUi().createChatInputFragment(null, item?.sessionId, item?.threadId, null) ?: return@setAdapter
                fragment.setMessageSendCallback(object : MessageSendCallback {
                  override fun onInputReady() {
                    sending = true

                    // sendMessage is posted to the main looper, so it runs after onInputReady
                    // returns instead of inside that callback.
                    Handler(Looper.getMainLooper()).post { fragment.sendMessage() }
                  }

                  override fun onMessageSent(sessionId: String?, messageId: String?, threadId: String?) {
                    ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, Toast.LENGTH_LONG)
                    // The sent and reply-sent callbacks behave the same way: each shows a toast,
                    // requests deletion of the draft and clears the flag.
                    viewModel.requestToDelete(item?.draftId, item?.sessionId, item?.threadId)
                    sending = false
                  }

                  override fun onReplySent(sessionId: String?, messageId: String?) {
                    ToastUtils.show(R.string.zm_draft_tab_sent_message_478534, Toast.LENGTH_LONG)
                    viewModel.requestToDelete(item?.draftId, item?.sessionId, item?.threadId)
                    sending = false
                  }
                })

                val tx = getFragmentManagerByType(1)?.beginTransaction()
                tx?.replace(R.id.chat_input_fragment_layout, fragment)
                // commitAllowingStateLoss lets the swap go through even after the host has saved
                // its state; the transaction is then not part of that saved state.
                tx?.commitAllowingStateLoss()
              }
              DELETE_ACTION -> {
                // A single delete runs without confirmation, unlike the selected and delete-all
                // paths, which both ask first.
                viewModel.requestToDelete(item?.draftId, item?.sessionId, item?.threadId)
              }
            }
          }.build().show(getFragmentManagerByType(1))
        }

        // The long press is always consumed, even when there is no activity and no menu is shown.
        return true
      }

      override fun onItemClick(item: ScheduledMessageItem?) {
        // A plain tap does the same thing as the Edit menu item.
        viewModel.requestToEdit(item?.draftId)
      }

      // The delete button is hidden at zero selected and otherwise shows the count. The other
      // button reads Deselect all only when everything is selected and at least one item exists.
      // For example: 3 of 3 gives Deselect all, 2 of 3 gives Select all, and 0 of 0 gives Select
      // all.
      override fun onSelectionChanged(selected: Int, total: Int) {
        val setDeleteButton = selectDeleteButton

        if (selected == 0) {
          setDeleteButton?.visibility = View.GONE
        } else {
          setDeleteButton?.visibility = View.VISIBLE
          setDeleteButton?.text = getString(R.string.zm_draft_tab_delete_delete_count_478534, selected)
        }


        val setAllButton = selectAllButton
        if (setAllButton == null) {
          return
        }

        if (!(selected == 0 || selected != total)) {
          setAllButton.text = getString(R.string.zm_draft_tab_delete_deselect_all_478534)
        } else {
          setAllButton.text = getString(R.string.zm_draft_tab_delete_select_all_478534)
        }
      }

    })
  }

  private fun onRefresh() {
    viewModel.loadDraftsList()
  }

  private fun showSelectionMenu() {
    if (activity == null) {
      return
    }

    ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())

    activity?.also {
      val menu = ZMMenuList<ZMMenuItem>(requireContext(), ChatSessionManager.getInstance())
      menu.add(ZMMenuItem(SELECT_ACTION, getString(R.string.zm_draft_tab_delete_select_drafts_478534), ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary), R.drawable.zm_ic_draft_select))
      menu.add(ZMMenuItem(DELETE_ALL_ACTION, getString(R.string.zm_draft_tab_delete_delete_all_478534), ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_desctructive), R.drawable.zm_ic_draft_delete))
      ZMPopupMenuBuilder.create(it).setAdapter(menu) { _, position ->
        when (position) {
          SELECT_ACTION -> {
            draftsAdapter?.setMode(DraftsAdapter.Mode.Edit)

            selectionLayout?.visibility = View.VISIBLE

            // Entering Edit mode is mirrored to the parent; exitSelectionMode is the matching path
            // out.
            EventBus.getDefault().post(ZMDraftEvent(ZMDraftEvent.EventType.DELETE_SELECT_TO_PARENT))
          }
          DELETE_ALL_ACTION -> {
            showDeleteAllDialog()
          }
          else -> {
            return@setAdapter
          }
        }
      }.build().show(getFragmentManagerByType(1))
    }
  }

  private fun showDeleteAllDialog() {
    ErrorDialogHelper.showConfirmDialog(
        ZMActivity.getFrontActivity(),
        getString(R.string.zm_draft_tab_delete_delete_all_478534),
        getString(R.string.zm_draft_tab_delete_delete_all_alert_478534),
        R.string.zm_draft_tab_delete_delete_all_478534,
        R.string.zm_draft_tab_cancel_478534
    ) { _, _ ->
      viewModel.requestToDeleteAll()
    }
  }

  private fun showSortMenu() {
    if (activity == null) {
      return
    }

    ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())

    activity?.also {
      val menu = ZMMenuList<ZMMenuItem>(requireContext(), ChatSessionManager.getInstance())
      // The handler passes the clicked position, not the item's action, to
      // DraftSoftType.fromValue. The order of these four add calls therefore decides which sort
      // each row selects.
      menu.add(ZMMenuItem(DraftsScheduleViewModel.SoftType.MostRecent.value, getString(R.string.zm_draft_tab_sort_most_recent_478534)))
      menu.add(ZMMenuItem(DraftsScheduleViewModel.SoftType.Oldest.value, getString(R.string.zm_draft_tab_sort_oldest_478534)))
      menu.add(ZMMenuItem(DraftsScheduleViewModel.SoftType.AtoZ.value, getString(R.string.zm_draft_tab_sort_a_z_478534)))
      menu.add(ZMMenuItem(DraftsScheduleViewModel.SoftType.ZtoA.value, getString(R.string.zm_draft_tab_sort_z_a_478534)))
      ZMPopupMenuBuilder.create(it).setAdapter(menu) { _, position ->
        viewModel.setSortType(DraftsViewModel.DraftSoftType.fromValue(position))
      }.build().show(getFragmentManagerByType(1))
    }
  }

  /**
   * On tablets the fragment sits in the right-hand container, so closing it is a route action sent
   * through fragment manager type 1. On phones, finishFragment(0) is called instead.
   */
  override fun dismiss() {
    if (ZmDeviceUtils.isTabletNew(activity)) {
      getFragmentManagerByType(1)?.also {
        FragmentRouteUtils.sendRouteAction("route_action", "fragment_route_close", it, "tablet_chats_fragment_route")
      }
    } else {
      finishFragment(0)
    }
  }

}
