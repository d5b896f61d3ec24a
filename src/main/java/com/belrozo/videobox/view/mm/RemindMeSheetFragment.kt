/*
 * Shows a bottom sheet of preset reminder times for a chat message. When the user picks one, it
 * reports the choice to the messenger and schedules a reminder through the view model's reminder
 * store. Arguments are copied into companion-level fields, so every instance and every caller of
 * the static getters and setters shares one session id, message id, server time, timeout, group
 * flag and action. onCreateView builds the views and options before onViewCreated creates
 * viewModel, and onClick depends on both. A subclass supplies the messenger instance and the
 * callback that runs when the zero-delay option is picked.
 */
package com.belrozo.videobox.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import java.util.Calendar
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ReminderRepositoryProvider
import us.zoom.proguard.ReminderDataSourceProvider
import us.zoom.proguard.ReminderViewModelFactory
import us.zoom.proguard.ReminderViewModel
import us.zoom.proguard.ReminderMapper
import us.zoom.proguard.MessageEntityHelper
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.RemindMeSheetBinding
import us.zoom.proguard.ReminderOption
import us.zoom.proguard.ReminderOptionAdapter
import us.zoom.proguard.ReminderOptionClickListener
import us.zoom.videomeetings.R

/**
 * Fragment for the "Set reminders" sheet. Provides a list of preset reminder times.
 */
abstract class RemindMeSheetFragment : BottomSheetDialogFragment(), View.OnClickListener,
    ReminderOptionClickListener {

    /**
     * Fields here belong to the companion object, not to an instance, so the last sheet to read
     * its arguments or the last setter call decides what every getter returns.
     */
    companion object {
        protected const val DEFAULT_SERVER_TIME = 0L
        private var serverTime = DEFAULT_SERVER_TIME

        private var sessionId = ""
        private var messageId = ""
        private var timeout = 0
        private var isMsgFromGroup = false
        private var reminderAction: Action? = null

        const val EXTRA_SESSION_ID = "session_id"
        const val EXTRA_MESSAGE_ID = "message_id"
        const val EXTRA_SERVER_TIME = "server_time"
        const val EXTRA_TIMEOUT = "timeout"
        const val EXTRA_IS_MSG_FROM_GROUP = "isMsgFromGroup"
        const val EXTRA_REMINDER_ACTION = "reminderAction"

        protected const val OPTION_TOMORROW = 1
        protected const val OPTION_NEXT_MONDAY = 2

        const val TAG = "RemindMeSheetFragment"

        fun getMessageId() = messageId

        fun getReminderAction() = reminderAction

        fun setMessageId(messageId: String) {
            RemindMeSheetFragment.messageId = messageId
        }

        fun setTimeout(timeout: Int) {
            RemindMeSheetFragment.timeout = timeout
        }

        fun setServerTime(serverTime: Long) {
            RemindMeSheetFragment.serverTime = serverTime
        }

        fun setReminderAction(action: Action?) {
            reminderAction = action
        }

        fun setSessionId(sessionId: String) {
            RemindMeSheetFragment.sessionId = sessionId
        }

        fun setMsgFromGroup(isMsgFromGroup: Boolean) {
            RemindMeSheetFragment.isMsgFromGroup = isMsgFromGroup
        }

        fun getServerTime() = serverTime

        fun getSessionId() = sessionId

        fun getTimeout() = timeout

        fun isMsgFromGroup() = isMsgFromGroup

        /**
         * Runs from the dialog's show listener so the sheet opens fully expanded rather than
         * peeked. The cast relies on onCreateDialog always building a BottomSheetDialog. If no
         * view with the design_bottom_sheet id is found, the state is left alone.
         */
        private fun expandBottomSheet(di: DialogInterface) {
            val bottomSheet =
                (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Decides which MessageEntityHelper call onClick makes before scheduling; a null action skips
     * those calls entirely.
     */
    enum class Action {
        SET,
        EDIT,
        RESCHEDULE
    }

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws if used outside that
     * span.
     */
    private var _binding: RemindMeSheetBinding? = null
    /**
     * Assigned in onViewCreated, so any use before then throws an uninitialized-property error.
     */
    private lateinit var viewModel: ReminderViewModel

    /**
     * Built in initReminderOptions; onClick looks options up with the Int stored in the clicked
     * view's tag.
     */
    private lateinit var adapter: ReminderOptionAdapter

    /**
     * Carries over the note already stored for the same session and server time. It returns the
     * store's result code, and onClick treats anything other than 0 as a failure.
     */
    private fun scheduleReminder(sessionId: String, serverTime: Long, timeout: Int): Int {
        val note = getReminderNote(sessionId, serverTime)
        return viewModel.getReminderStore().schedule(sessionId, serverTime, timeout, note)
    }

    /**
     * Compute delay (in milliseconds) from now until the given option.
     */
    private fun computeDelayMillis(option: Int): Long {
        // Both calendars start at the current time; for any option other than the two handled
        // below, target stays at now, so the result is about zero.
        val now = Calendar.getInstance()
        val target = Calendar.getInstance()

        when (option) {
            OPTION_TOMORROW -> {
                // Add 1 day to today
                target.add(Calendar.DAY_OF_MONTH, 1)
                // HOUR is the 12-hour field, so setting AM_PM to AM is what pins this to 9 in the
                // morning. For example, at 15:20 on a Tuesday the target becomes Wednesday 09:00,
                // a delay of 17h40m, or 63,600,000 ms.
                target.set(Calendar.HOUR, 9)
                target.set(Calendar.MINUTE, 0)
                target.set(Calendar.SECOND, 0)
                target.set(Calendar.MILLISECOND, 0)
                target.set(Calendar.AM_PM, Calendar.AM)
            }
            OPTION_NEXT_MONDAY -> {
                // Monday of the current week (Calendar.MONDAY = 2)
                target.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                target.set(Calendar.HOUR, 9)
                target.set(Calendar.MINUTE, 0)
                target.set(Calendar.SECOND, 0)
                target.set(Calendar.MILLISECOND, 0)
                target.set(Calendar.AM_PM, Calendar.AM)

                // If this week's Monday 9 AM has already passed, move to next week
                if (now.timeInMillis > target.timeInMillis) {
                    target.set(Calendar.DAY_OF_MONTH, target.get(Calendar.DAY_OF_MONTH) + 7)
                }
            }
        }
        // The result is in milliseconds; onClick divides it by 1000 to get the timeout in seconds.
        return target.timeInMillis - now.timeInMillis
    }

    /**
     * Returns an empty string when the store has no reminder for this session and server time.
     */
    private fun getReminderNote(sessionId: String, serverTime: Long): String {
        val reminder = viewModel.getReminderStore().getReminder(sessionId, serverTime)
        return reminder?.note ?: ""
    }

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent dialog style is stored as the fragment's theme, which onCreateDialog
        // passes to the BottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation must come first because both setupViews and initReminderOptions read the
        // binding.
        _binding = RemindMeSheetBinding.inflate(inflater, container, false)
        setupViews()
        initReminderOptions()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // On tablets the sheet is set to half the display width and centered at the bottom. This
        // is reapplied on every resume, so it follows width changes.
        if (DisplayUtils.isTablet(requireContext())) {
            val width = DisplayUtils.getDisplayWidth(requireContext()) / 2
            dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The repository and data source are built from the same messenger instance. The factory
        // hands both to ReminderViewModel, and ViewModelProvider keeps one instance scoped to this
        // fragment.
        val messengerInst = getMessengerInst()
        val repository = ReminderRepositoryProvider.provideRepository(messengerInst)
        val dataSource = ReminderDataSourceProvider.provideDataSource(messengerInst)
        val factory = ReminderViewModelFactory(repository, dataSource)
        viewModel = ViewModelProvider(this, factory).get(ReminderViewModel::class.java)

        val prefs = viewModel.getReminderStore()

        // When reminders are disabled, a toast is shown and the sheet is dismissed; viewModel
        // stays assigned either way.
        if (!prefs.isEnabled()) {
            ToastUtils.showToast(
                resources.getString(R.string.zm_mm_reminders_disabled_285622),
                Toast.LENGTH_LONG
            )
            dismiss()
        }
    }

    /**
     * Called only on the path where the chosen option's delay is 0, right after the sheet is
     * dismissed.
     */
    abstract fun onReminderScheduled()

    /**
     * Called again for each messenger operation in onClick and in onViewCreated, never cached.
     */
    abstract fun getMessengerInst(): MessengerInstance

    override fun onClick(view: View) {
        when (view.id) {
            R.id.remind_me_time_layout -> {
                // The clicked view's tag must hold an Int; a missing or non-Int tag throws on the
                // cast.
                val option = adapter.getOption(view.tag as Int)

                // Messenger reporting happens for every option, including the zero-delay one,
                // before any scheduling.
                if (reminderAction != null) {
                    val chatInfo = MessageEntityHelper.generateChatEntityInfo(
                        getMessengerInst(),
                        isMsgFromGroup,
                        sessionId
                    )
                    val messageInfo = MessageEntityHelper.generateChatMessageEntityInfo(
                        getMessengerInst(),
                        sessionId,
                        messageId
                    )

                    // ReminderMapper.mapOption translates the option type for the helper. SET
                    // passes only chat info, while EDIT and RESCHEDULE also pass the message info.
                    when (reminderAction) {
                        Action.SET -> {
                            MessageEntityHelper.setReminder(
                                getMessengerInst(),
                                ReminderMapper.mapOption(option.optionType),
                                chatInfo
                            )
                        }

                        Action.EDIT -> {
                            MessageEntityHelper.editReminder(
                                getMessengerInst(),
                                ReminderMapper.mapOption(option.optionType),
                                chatInfo,
                                messageInfo
                            )
                        }

                        Action.RESCHEDULE -> {
                            MessageEntityHelper.rescheduleReminder(
                                getMessengerInst(),
                                ReminderMapper.mapOption(option.optionType),
                                chatInfo,
                                messageInfo
                            )
                        }
                        else -> {

                        }
                    }
                }

                val delay = option.delayMillis
                // Among the options built in initReminderOptions, only the custom one has a zero
                // delay. It skips tracking and scheduling and hands control to the subclass
                // callback.
                if (delay == 0L) {
                    dismiss()
                    onReminderScheduled()
                    return
                } else {
                    // event tracking
                    ZoomLogEventTracking.eventTrackRemindMeFixedTime(
                        ReminderMapper.mapReminderType(
                            viewModel.getReminderStore().getReminderType(
                                sessionId,
                                serverTime
                            ), timeout
                        ), sessionId, serverTime, timeout, option.optionType
                    )
                    // Tracking above logs the shared values as they were before this block. The
                    // block then re-reads session id and server time from the arguments into the
                    // shared fields, and replaces timeout with the chosen delay in seconds. For
                    // example, the one-hour option gives 3,600,000 ms, which becomes 3600.
                    arguments?.let {
                        sessionId = it.getString(EXTRA_SESSION_ID).toString()
                        serverTime = it.getLong(EXTRA_SERVER_TIME)
                        timeout = (delay / 1000).toInt()
                        val res = scheduleReminder(sessionId, serverTime, timeout)
                        // A nonzero result only triggers an error toast; the sheet is dismissed
                        // below in both cases.
                        if (res != 0)
                            ToastUtils.showToast(
                                getString(R.string.zm_mm_reminders_reminder_error_285622),
                                Toast.LENGTH_LONG
                            )
                    }
                }
                dismiss()
            }

            R.id.btnCancel -> {
                dismiss()
            }
        }
    }

    private fun initReminderOptions() {

        // Overwrites the shared companion fields, replacing anything set through the setters.
        // Missing keys give "", 0, false and a null action.
        arguments?.let {
            sessionId = it.getString(EXTRA_SESSION_ID, "")
            messageId = it.getString(EXTRA_MESSAGE_ID, "")
            serverTime = it.getLong(EXTRA_SERVER_TIME)
            timeout = it.getInt(EXTRA_TIMEOUT)
            isMsgFromGroup = it.getBoolean(EXTRA_IS_MSG_FROM_GROUP, false)
            reminderAction = it.getSerializable(EXTRA_REMINDER_ACTION) as Action?
        }

        // Six options in fixed order. The tomorrow and next-Monday delays are computed once, when
        // the sheet is built, so they are measured from that moment rather than from the click.
        val reminderOptions = ArrayList<ReminderOption>().apply {
            add(
                ReminderOption(
                    label = getString(R.string.zm_mm_reminders_me_in_thirty_minutes_285622),
                    delayMillis = 30 * 60 * 1000L,
                    optionType = 172
                )
            )
            add(
                ReminderOption(
                    label = getString(R.string.zm_mm_reminders_me_in_an_hour_285622),
                    delayMillis = 60 * 60 * 1000L,
                    optionType = 173
                )
            )
            add(
                ReminderOption(
                    label = getString(R.string.zm_mm_reminders_in_three_hours_285622),
                    delayMillis = 3 * 60 * 60 * 1000L,
                    optionType = 174
                )
            )
            add(
                ReminderOption(
                    label = getString(R.string.zm_mm_reminders_in_tomorrow_at_nine_285622),
                    delayMillis = computeDelayMillis(OPTION_TOMORROW),
                    optionType = 175
                )
            )
            add(
                ReminderOption(
                    label = getString(R.string.zm_mm_reminders_next_monday_414206),
                    delayMillis = computeDelayMillis(OPTION_NEXT_MONDAY),
                    optionType = 176
                )
            )
            // The zero delay marks this option for the custom path in onClick.
            add(
                ReminderOption(
                    label = getString(R.string.zm_mm_reminders_custom_285622),
                    delayMillis = 0L,
                    optionType = 177
                )
            )
        }

        // The fragment itself is passed as the adapter's ReminderOptionClickListener.
        adapter = ReminderOptionAdapter(reminderOptions, this)
        val recyclerView = binding.reminderList

        recyclerView.adapter = adapter
    }

    private fun setupViews() {
        // The divider is built with the nullable context, while the drawable lookup below uses
        // requireContext.
        val divider = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // If the drawable lookup returns null, the divider keeps its default drawable.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.zm_divider_line_decoration)
        drawable?.let {
            divider.setDrawable(it)
        }

        binding.reminderList.addItemDecoration(divider)
        // The cancel button's click goes to onClick, which dismisses the sheet.
        binding.btnCancel.setOnClickListener(this)
    }
}
