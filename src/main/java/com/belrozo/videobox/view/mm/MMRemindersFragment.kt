/*
 * Shows the user's reminders in a RecyclerView fed by MMRemindersViewModel. onViewCreated builds
 * the view model through a factory that wires in the repository, application, session manager and
 * chat module. It then observes the reminders LiveData to fill the adapter and toggle the empty
 * text. It also runs collectReminderState whenever the view is at least started. The filter comes
 * from the arguments that show writes, and handleReminderMessage lets outside code push toasts or
 * a highlight request into the view model.
 */
package com.belrozo.videobox.view.mm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.livedata.RemindersLivedata
import com.belrozo.videobox.viewmodel.MMRemindersViewModel
import kotlinx.coroutines.launch
import us.zoom.core.event.IUIElement
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ReminderItem
import us.zoom.proguard.ReminderRepositoryProvider
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.UiResult
import us.zoom.proguard.ZMFragmentBase
import us.zoom.proguard.ZoomChatModule
import us.zoom.videomeetings.R

/**
 * The user's reminders of team chat messages: each message with when its reminder fires (or
 * fired), filtered to all, upcoming or past ones (argument "filterType", a ReminderFilterType
 * name). A reminder asked to be highlighted is scrolled to; reminders that went away are told of.
 */
class MMRemindersFragment : ZMFragmentBase(), IUIElement {

    /** The page's views: the list and the words shown when it is empty. */
    class Binding(val root: View, val recyclerView: RecyclerView, val emptyView: TextView)

    lateinit var binding: Binding
    lateinit var viewModel: MMRemindersViewModel
    var reminderDialog: Dialog? = null
    /** The rows: a reminder's message text over when it fires; a highlighted one is marked. */
    private val adapter = TextRowsAdapter<ReminderItem> { view, item ->
        val body = item.reminderInfo.note.ifBlank { item.messageItem?.messageBody?.toString().orEmpty() }
        view.text = body + "\n" + item.reminderTimeText
        // Any positive highlightTime sets activated, and 0 or less clears it, which matters
        // because rows are reused.
        view.isActivated = item.highlightTime > 0
    }

    companion object {
        const val ARG_FILTER_TYPE = "filterType"

        /** Opens the reminders page from a page of the app. */
        @JvmStatic
        fun show(from: Fragment, filterType: RemindersLivedata.Companion.ReminderFilterType, requestCode: Int) {
            // The filter travels as its enum name under ARG_FILTER_TYPE, and the page opens in
            // SimpleActivity by class name with requestCode for a result.
            val args = Bundle().apply { putString(ARG_FILTER_TYPE, filterType.name) }
            SimpleActivity.show(from, MMRemindersFragment::class.java.name, args, requestCode)
        }

        /**
         * A message for the page (from ReminderMessageSinkAction): type 0 shows the texts, type 1
         * the strings of the ids, type 2 highlights the reminder of chat texts[0] at time texts[1].
         */
        @JvmStatic
        fun handleReminderMessage(target: MMRemindersFragment, messageType: Int, texts: Array<String>, ids: IntArray) {
            when (messageType) {
                // firstOrNull only checks that the array is not empty; every text is then joined,
                // one per line.
                0 -> texts.firstOrNull()?.let { ToastUtils.show(texts.joinToString("\n"), 1) }
                // Each id is read as a string resource through the fragment, so the fragment must
                // be attached.
                1 -> ids.firstOrNull()?.let { ToastUtils.show(ids.joinToString("\n") { target.getString(it) }, 1) }
                // Needs both a chat and a time, and viewModel is lateinit, so this must follow
                // onViewCreated; ["s1", "1700"] highlights s1 at 1700, while ["s1", "soon"] does
                // nothing. Any other message type is ignored.
                2 -> if (texts.size >= 2) {
                    texts[1].toLongOrNull()?.let { target.viewModel.requestHighlight(texts[0], it) }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.zm_mm_reminders_fragment, container, false)
        binding = Binding(root, root.findViewById(R.id.reminderRecyclerView), root.findViewById(R.id.txtRemindersEmpty))
        // The list shows no rows until it has a layout manager.
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inst = ChatSessionManager.getInstance()
        val application = requireActivity().application
        // This factory can only create MMRemindersViewModel; the provider keeps that instance for
        // the fragment, so a recreated view reuses it.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
                MMRemindersViewModel(ReminderRepositoryProvider.provideRepository(inst), application, inst, ZoomChatModule.getInstance())
            )!!
        })[MMRemindersViewModel::class.java]

        // Tied to viewLifecycleOwner, so the observer ends with the view; any result other than
        // Success shows an empty list and the empty text.
        viewModel.remindersLiveData.observe(viewLifecycleOwner) { result ->
            val items = (result as? UiResult.Success)?.data ?: emptyList()
            adapter.setItems(items)
            binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts the collection each time the view reaches STARTED and
            // cancels it when the view stops.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectReminderState(this@MMRemindersFragment)
            }
        }
        // A missing argument, or a name that matches no filter, falls back to All.
        val filter = arguments?.getString(ARG_FILTER_TYPE)
            ?.let { name -> RemindersLivedata.Companion.ReminderFilterType.values().firstOrNull { it.name == name } }
            ?: RemindersLivedata.Companion.ReminderFilterType.All
        // Called after the observer is attached, and again with the argument's filter each time
        // the view is created.
        viewModel.initReminders(filter)
    }

    override fun onDestroyView() {
        // Dismissed so no dialog outlives the view; the field is cleared so a later view starts
        // without one.
        reminderDialog?.dismiss()
        reminderDialog = null
        super.onDestroyView()
    }
}
