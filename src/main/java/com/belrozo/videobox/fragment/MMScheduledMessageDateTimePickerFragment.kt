/*
 * Shows a bottom sheet where the user picks a date, time and time zone for a scheduled message,
 * then asks the view model to schedule a draft or change its time. One shared Calendar holds the
 * pick: the picker dialogs, the loaded draft and the default start all write to it, and every
 * update*Text method reads it back into the labels. Callers set the schedule type, ids and tab
 * flag before the view is created, because onViewCreated reads them to choose what to load.
 * View-model LiveData then drives the outcome: one value closes the sheet, another restores the
 * Save button and shows an error toast. A draft sync listener is attached only between onStart and
 * onStop.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.belrozo.videobox.eventbus.ZMDraftEvent
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.viewmodel.ScheduledMessageViewModel
import java.util.Calendar
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import us.zoom.proguard.ScheduleViewModelDeps
import us.zoom.proguard.ScheduledMessageTimeUtils
import us.zoom.proguard.ScheduledMessageViewModelFactory
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmDatePickerDialog
import us.zoom.proguard.ZmTimePickerDialog
import us.zoom.proguard.ZmTimeZonePickerDialog
import us.zoom.proguard.ZmTimeZoneUtils
import us.zoom.videomeetings.R

class MMScheduledMessageDateTimePickerFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * SCHEDULE sends a new schedule for a draft or the thread's active draft. EDIT_TIME loads an
     * already scheduled draft and only changes its time.
     */
    enum class ScheduleType {
        SCHEDULE,
        EDIT_TIME,
    }

    private var cancelButton: TextView? = null
    private var saveButton: TextView? = null
    private var timezoneTextView: TextView? = null
    private var dateTextView: TextView? = null
    private var timeTextView: TextView? = null
    private var informationTextView: TextView? = null
    private var timezoneLayout: LinearLayout? = null
    private var dateLayout: LinearLayout? = null
    private var timeLayout: LinearLayout? = null
    private var progressIndicator: CircularProgressIndicator? = null

    /**
     * threadId and threadExtraId pick the thread's active draft. draftId names a draft directly,
     * and the draftId observer can replace it.
     */
    private var threadId: String? = null
    private var threadExtraId: String? = null
    private var draftId: String? = null
    /**
     * Set by showDialog and read when loading turns true: it decides whether an OPEN_SCHEDULE_TAB
     * event is posted before the sheet closes.
     */
    private var openScheduleTab = false
    private var timezonePickerDialog: ZmTimeZonePickerDialog? = null
    private var activePickerDialog: ZmDatePickerDialog? = null
    private var timePickerDialog: ZmTimePickerDialog? = null
    /**
     * Created lazily on first access through the factory, with three repositories taken from the
     * ScheduleViewModelDeps singleton.
     */
    private val viewModelDelegate = viewModels<ScheduledMessageViewModel> { 
        ScheduledMessageViewModelFactory(
            ScheduleViewModelDeps.Companion.getInstance().getDraftRepository(),
            ScheduleViewModelDeps.Companion.getInstance().getSessionRepository(),
            ScheduleViewModelDeps.Companion.getInstance().getMessengerRepository()
        ) 
    }
    private val viewModel get() = viewModelDelegate.value
    /**
     * The single source of the chosen instant and zone. Any clamping or zone change is made here
     * before the labels are refreshed.
     */
    private val calendar = Calendar.getInstance()
    private var scheduleType = ScheduleType.SCHEDULE
    /**
     * Both stay empty until the recipient observer fills them. While either is empty, the
     * information line stays hidden.
     */
    private var timezoneName = ""
    private var timezoneId = ""
    private val draftListener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
        override fun onSyncDraft(
            info: ZMsgProtos.DraftCallbackInfo?,
            sessionId: String?,
            extraId: String?
        ) {
            // Only sync events for the draft this sheet is editing, and of callback type 9 or 2,
            // close the sheet with the error toast; all other events are ignored.
            if (info != null 
                && (info.draftCallbackType == 9 || info.draftCallbackType == 2) 
                && info.draftId == draftId
            ) {
                ToastUtils.show(R.string.zm_scheduled_message_make_schedule_error_479453, Toast.LENGTH_LONG)
                dismiss()
            }
        }
    }

    // Latest selectable time, about 180 days ahead.
    private val maxDateMillis: Long
        get() {
            val maxDate = Calendar.getInstance()
            maxDate.add(Calendar.DAY_OF_MONTH, 180)
            maxDate.clear(Calendar.HOUR_OF_DAY)
            maxDate.clear(Calendar.MINUTE)
            maxDate.clear(Calendar.SECOND)
            maxDate.clear(Calendar.MILLISECOND)
            // Done after the clears, so the cap ends one hour before the time the cleared calendar
            // reaches.
            maxDate.add(Calendar.HOUR, -1)
            return maxDate.timeInMillis
        }

    // Earliest selectable time, 30 minutes from now.
    private val minTimeMillis: Long
        get() {
            val minTime = Calendar.getInstance()
            // Example: at 10:07:42.500 this yields 10:37:00.000. Seconds and milliseconds are
            // cleared after the add, so the result is always on a whole minute.
            minTime.add(Calendar.MINUTE, 30)
            minTime.clear(Calendar.SECOND)
            minTime.clear(Calendar.MILLISECOND)
            return minTime.timeInMillis
        }
    
    private fun updateInformationText() {
        if (StringUtils.isEmptyOrNull(timezoneName) || StringUtils.isEmptyOrNull(timezoneId)) {
            informationTextView?.visibility = View.GONE
        } else {
            // Works on a copy set to the recipient's zone, so the same instant is shown in the
            // recipient's local time without changing the picker's calendar.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this.calendar.timeInMillis
            calendar.timeZone = TimeZone.getTimeZone(timezoneId)
            val formattedTime = ScheduledMessageTimeUtils.formatDateTime(requireContext(), calendar) + " " + timezoneId
            val spannableString = SpannableString(getString(R.string.zm_scheduled_message_picker_timezone_479453, timezoneName, formattedTime))
            // Only the first place the formatted time appears in the localized string is made
            // bold.
            val startIndex = spannableString.indexOf(formattedTime)
            val endIndex = startIndex + formattedTime.length
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            informationTextView?.text = spannableString
            informationTextView?.visibility = View.VISIBLE
        }
    }
    
    private fun updateTimezoneText() {
        // The label comes from the calendar's current zone id, so it follows any zone set by the
        // zone picker.
        timezoneTextView?.text = ZmTimeZoneUtils.findTimeZone(calendar.timeZone.id).displayName
        updateInformationText()
    }

    private fun updateDateText() {
        dateTextView?.text = ScheduledMessageTimeUtils.formatDate(context, calendar)
        updateInformationText()
    }
    
    private fun updateTimeText() {
        timeTextView?.text = ScheduledMessageTimeUtils.formatTime(context, calendar)
        updateInformationText()
    }

    private fun submitSchedule() {
        // Compared with the clock at tap time, not with the 30-minute floor, because time can pass
        // while the sheet stays open after picking.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            ToastUtils.show(R.string.zm_scheduled_message_make_schedule_error_479453, Toast.LENGTH_LONG)
        } else {
            // The indicator and disabled Save stay in place until a view-model observer reacts.
            progressIndicator?.visibility = View.VISIBLE
            saveButton?.isEnabled = false
            when (scheduleType) {
                ScheduleType.SCHEDULE -> {
                    // A direct draftId wins over thread ids. threadId is used only when no draftId
                    // is set.
                    if (!StringUtils.isEmptyOrNull(draftId)) {
                        viewModel.scheduleDraft(draftId, calendar.timeInMillis)
                    } else if (!StringUtils.isEmptyOrNull(threadId)) {
                        viewModel.scheduleActiveDraft(threadId, threadExtraId, calendar.timeInMillis)
                    }
                }
                ScheduleType.EDIT_TIME -> {
                    if (!StringUtils.isEmptyOrNull(draftId)) {
                        viewModel.updateScheduleTime(draftId, calendar.timeInMillis)
                    }
                }
            }
        }
    }
    
    /**
     * The flag is stored before show so it is already set when the view is built and when loading
     * later fires.
     */
    fun showDialog(manager: FragmentManager, tag: String?, openScheduleTab: Boolean) {
        this.openScheduleTab = openScheduleTab
        super.show(manager, tag)
    }
    
    /**
     * Read in onViewCreated, so it must be called before the fragment's view is created; later
     * calls do not reload.
     */
    fun setScheduleType(scheduleType: ScheduleType) {
        this.scheduleType = scheduleType
    }
    
    fun setDraftId(draftId: String?) {
        this.draftId = draftId
    }
    
    fun setThreadIds(threadId: String?, threadExtraId: String?) {
        this.threadId = threadId
        this.threadExtraId = threadExtraId
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button -> dismiss()
            R.id.save_button -> submitSchedule()
            R.id.date_layout -> {
                // The callback writes year, month and day into the shared calendar. It keeps the
                // hour and minute, then clamps the result.
                activePickerDialog = ZmDatePickerDialog(
                    requireContext(), 
                    { _, year, month, dayOfMonth ->
                        activePickerDialog = null
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        val maxMillis = maxDateMillis
                        val minMillis = minTimeMillis
                        // Clamps the full instant, not just the day. For example, picking today
                        // when the kept time is already past now plus 30 minutes moves the time to
                        // that floor.
                        if (calendar.timeInMillis > maxMillis) {
                            calendar.timeInMillis = maxMillis
                        } else if (calendar.timeInMillis < minMillis) {
                            calendar.timeInMillis = minMillis
                        }
                        updateDateText()
                        updateTimeText()
                    }, 
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                // The bounds are widened to the calendar's own day, compared as truncateToDay
                // values. This keeps a preselected date, such as a loaded draft's, inside the
                // picker's range.
                var maxDate = maxDateMillis
                var minDate = minTimeMillis
                if (ScheduledMessageTimeUtils.truncateToDay(maxDate) < ScheduledMessageTimeUtils.truncateToDay(calendar.timeInMillis)) {
                    maxDate = ScheduledMessageTimeUtils.truncateToDay(calendar.timeInMillis)
                }
                if (minDate > ScheduledMessageTimeUtils.truncateToDay(calendar.timeInMillis)) {
                    minDate = ScheduledMessageTimeUtils.truncateToDay(calendar.timeInMillis)
                }
                activePickerDialog?.setMaxDate(maxDate)
                activePickerDialog?.setMinDate(minDate)
                // Each branch returns its dialog or null. The when result is cast with as? to
                // Dialog and shown, so cancel, save and unknown ids show nothing.
                activePickerDialog
            }
            R.id.time_layout -> {
                // The picker opens on the calendar's current hour and minute and uses the device's
                // 12- or 24-hour setting.
                timePickerDialog = ZmTimePickerDialog(
                    requireContext(), 
                    { _, hourOfDay, minute ->
                        timePickerDialog = null
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        val maxMillis = maxDateMillis
                        val minMillis = minTimeMillis
                        // The same clamp as for dates. An hour past the 180-day cap is moved back
                        // to that cap, which can also change the date, so both labels are
                        // refreshed.
                        if (calendar.timeInMillis > maxMillis) {
                            calendar.timeInMillis = maxMillis
                        } else if (calendar.timeInMillis < minMillis) {
                            calendar.timeInMillis = minMillis
                        }
                        updateDateText()
                        updateTimeText()
                    }, 
                    calendar.get(Calendar.HOUR_OF_DAY), 
                    calendar.get(Calendar.MINUTE), 
                    DateFormat.is24HourFormat(activity)
                )
                timePickerDialog
            }
            R.id.timezone_layout -> {
                timezonePickerDialog = ZmTimeZonePickerDialog(
                    requireContext(), 
                    0
                ) { timezoneId ->
                    calendar.timeZone = TimeZone.getTimeZone(timezoneId)
                    updateTimezoneText()
                    updateDateText()
                    updateTimeText()
                }
                timezonePickerDialog
            }
            else -> null
        }.let { it as? Dialog }?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a transparent dialog theme. onCreateDialog passes it on to the BottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply { 
            // Runs on every show. It stretches the sheet's container to full height and expands
            // it, so it opens fully instead of at peek height.
            this.setOnShowListener {
                (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
                    BottomSheetBehavior.from(view).apply {
                        view.layoutParams = view.layoutParams.apply {
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_mm_scheduled_message_date_time_picker,
            container, 
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with removal in onStop, so draft sync events are acted on only while the fragment
        // is started and not after it stops.
        DraftMessageMgrUI.getInstance()?.addListener(draftListener)
    }

    override fun onStop() {
        super.onStop()
        DraftMessageMgrUI.getInstance()?.removeListener(draftListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(R.id.cancel_button)
        saveButton = view.findViewById(R.id.save_button)
        timezoneTextView = view.findViewById(R.id.timezone_textview)
        dateTextView = view.findViewById(R.id.date_textview)
        timeTextView = view.findViewById(R.id.time_textview)
        timezoneLayout = view.findViewById(R.id.timezone_layout)
        dateLayout = view.findViewById(R.id.date_layout)
        timeLayout = view.findViewById(R.id.time_layout)
        progressIndicator = view.findViewById(R.id.progress_indicator)
        informationTextView = view.findViewById(R.id.information_textview)

        // All five views send clicks to onClick, which routes them by view id.
        cancelButton?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
        dateLayout?.setOnClickListener(this)
        timeLayout?.setOnClickListener(this)
        timezoneLayout?.setOnClickListener(this)

        // A loaded draft replaces the default time with its scheduled time. Null values are
        // ignored, so the default stays.
        viewModel.draftInfo?.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            calendar.timeInMillis = it.scheduledTime
            updateTimezoneText()
            updateDateText()
            updateTimeText()
        }

        viewModel.loading?.observe(viewLifecycleOwner) {
            // A true value ends the flow: it may post the tab event, then closes the sheet. A
            // false value shows the busy state.
            if (it) {
                if (openScheduleTab) {
                    EventBus.getDefault().post(ZMDraftEvent(ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB))
                }
                dismiss()
            } else {
                saveButton?.isEnabled = false
                progressIndicator?.visibility = View.VISIBLE
            }
        }

        // Whatever value arrives, the sheet leaves the busy state so the user can try again, and
        // an error toast is shown.
        viewModel.countdown?.observe(viewLifecycleOwner) {
            saveButton?.isEnabled = true
            progressIndicator?.visibility = View.GONE
            ToastUtils.show(R.string.zm_scheduled_message_make_schedule_error_479453, Toast.LENGTH_LONG)
        }

        // The pair holds the recipient's zone name first and the zone id second. Both feed the
        // information line.
        viewModel.recipient?.observe(viewLifecycleOwner) {
            timezoneName = it.first
            timezoneId = it.second
            updateInformationText()
        }

        viewModel.draftId?.observe(viewLifecycleOwner) {
            // The fragment's own draftId is replaced so later saves use it, and migration runs on
            // the new id.
            this@MMScheduledMessageDateTimePickerFragment.draftId = it
            viewModel.migrateIfLegacyDraft(
                this@MMScheduledMessageDateTimePickerFragment.draftId,
                requireContext()
            )
        }

        // Default before any load: the earliest allowed time. Observers registered above overwrite
        // it when data arrives.
        calendar.timeInMillis = minTimeMillis
        if (scheduleType == ScheduleType.EDIT_TIME) {
            viewModel.loadScheduledMessage(draftId)
        }
        // With a thread id, the recipient and draft come from the session and its active draft.
        // Otherwise they come from draftId, which is also migrated if needed.
        if (!StringUtils.isEmptyOrNull(threadId)) {
            viewModel.loadRecipientBySessionId(threadId)
            viewModel.loadDraftByActiveDraft(threadId, threadExtraId)
        } else {
            viewModel.loadRecipientByDraftId(draftId)
            viewModel.migrateIfLegacyDraft(draftId, requireContext())
        }
        // Shows the default values at once, before any async result arrives.
        updateTimezoneText()
        updateDateText()
        updateTimeText()
    }
}
