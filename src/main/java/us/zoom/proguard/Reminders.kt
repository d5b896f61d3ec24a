/*
 * Keeps a messenger's reminders in memory, keyed by session and message server time, and wires
 * them to the remind-me sheet. ReminderRepositoryProvider hands out one ReminderRepository per
 * messenger instance. ReminderStore checks the account setting through ReminderDataSource before
 * putting a reminder, and ReminderViewModel holds one store. The unread count stays negative until
 * refreshReminders first runs, and a seen mark is dropped whenever its reminder is put again or
 * removed. MessageEntityHelper sends requests to the messenger, and ReminderMapper turns sheet
 * choices into codes.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import us.zoom.videomeetings.R

/** A reminder of a message: when it fires (timeout seconds after setAt, ms), the user's note and its kind. */
class Reminder(
    val sessionId: String,
    val serverTime: Long,
    val timeout: Int,
    val note: String,
    val setAt: Long = System.currentTimeMillis(),
) {
    /** When the reminder fires (ms). */
    val expiry: Long
        get() = setAt + timeout * 1000L
}

/**
 * The reminders a messenger keeps, by session and message time, and how many came due unread
 * (-1 until the reminders were first loaded by refreshReminders).
 */
class ReminderRepository internal constructor(private val inst: MessengerInstance? = null) {
    /**
     * Insertion-ordered, so getReminders lists reminders in first-put order; putting the same
     * session and time again replaces the value but keeps its place.
     */
    private val reminders = LinkedHashMap<Pair<String, Long>, Reminder>()
    /**
     * Keys of due reminders the user already saw; they stay out of unreadCount until the reminder
     * is put again or removed.
     */
    private val seen = HashSet<Pair<String, Long>>()

    /** Unread due reminders; negative while the reminders are not loaded. */
    var unreadCount: Int = -1
        private set

    fun get(sessionId: String, serverTime: Long): Reminder? = reminders[sessionId to serverTime]

    fun put(reminder: Reminder) {
        reminders[reminder.sessionId to reminder.serverTime] = reminder
        // Clearing the seen mark makes a replaced reminder count as unread again once its new
        // expiry passes.
        seen.remove(reminder.sessionId to reminder.serverTime)
    }

    /** Loads the reminders' state: the count of due ones the user has not seen. */
    fun refreshReminders() {
        val now = System.currentTimeMillis()
        // Counts reminders whose expiry is at or before now and whose key is not seen. For
        // example, reminders due at now-1000 (unseen), now-500 (seen) and now+60000 give 1.
        unreadCount = reminders.filter { (key, r) -> r.expiry <= now && key !in seen }.size
    }

    /** The user saw the due reminders. */
    fun resetUnreadCount() {
        val now = System.currentTimeMillis()
        // Marks only the reminders due at this moment as seen; ones that come due later will count
        // on the next refreshReminders.
        reminders.filter { it.value.expiry <= now }.keys.forEach { seen.add(it) }
        unreadCount = 0
    }

    /** Every reminder, with its message's state in the messenger (see IMProtos.ReminderInfo). */
    fun getReminders(): List<com.belrozo.videobox.ptapp.IMProtos.ReminderInfo> {
        val now = System.currentTimeMillis()
        return reminders.values.map { r ->
            val session = inst?.zoomMessenger?.getSessionById(r.sessionId)
            val message = session?.getMessageByServerTime(r.serverTime, true)
            // 20 when the instance, messenger or session is missing, 10 when the session has no
            // message at that time, 1 otherwise.
            val status = when {
                session == null -> 20
                message == null -> 10
                else -> 1
            }
            // Remaining seconds use Long division truncated toward zero: 5500 ms ahead gives 5,
            // and 1500 ms past gives -1. The message id is null when the message was not found.
            com.belrozo.videobox.ptapp.IMProtos.ReminderInfo(
                r.sessionId, message?.messageID, r.serverTime, r.expiry,
                ((r.expiry - now) / 1000L).toInt(), r.note, status
            )
        }
    }

    /** Puts back a reminder the user set while the list was not watching (kept by PendingReminderStore). */
    fun setReminder(sessionId: String, serverTime: Long) {
        // Whatever PendingReminderStore.take returns supplies timeout, note and setAt. With
        // nothing pending, timeout is 0 and setAt is now, so expiry is now, and because put clears
        // the seen mark the next refreshReminders counts it as due.
        val pending = PendingReminderStore.take(sessionId, serverTime)
        put(Reminder(sessionId, serverTime, pending?.timeout ?: 0, pending?.note ?: "", pending?.setAt ?: System.currentTimeMillis()))
    }

    fun removeReminder(sessionId: String, serverTime: Long) {
        reminders.remove(sessionId to serverTime)
        seen.remove(sessionId to serverTime)
    }

    /** The item of a reminder's message, as the reminders list shows it. */
    fun getMessageItem(message: com.belrozo.videobox.ptapp.mm.ZoomMessage): com.belrozo.videobox.view.mm.MMMessageItem? {
        val inst = inst ?: return null
        // The message counts as the user's own only when the jid is known and equals the sender
        // id.
        val me = inst.zoomMessenger?.myself?.jid
        return com.belrozo.videobox.view.mm.MMMessageItem.fromZoomMessage(message, inst, me != null && me == message.senderID)
    }

    /** Whether some reminders came due unread. */
    fun hasPendingReminders(): Boolean = unreadCount > 0

    /**
     * Clamps the -1 of a not yet loaded count to 0.
     */
    fun getPendingCount(): Int = maxOf(unreadCount, 0)

    /** How many reminders the chat has at or after the message's time; null for a blank chat. */
    fun countReminders(sessionId: String?, serverTime: Long): Int? {
        // A blank or null session gives null rather than 0; a session with no matching reminders
        // gives 0.
        if (sessionId.isNullOrBlank()) return null
        // Example: reminders in the chat at times 100, 200 and 300, asked with serverTime 200,
        // give 2.
        return reminders.values.count { it.sessionId == sessionId && it.serverTime >= serverTime }
    }

    fun hasReminder(sessionId: String?, serverTime: Long): Boolean =
        sessionId != null && reminders.containsKey(sessionId to serverTime)

    /** Closes (removes) the reminder: 0 when it was there, 1 when not. */
    fun closeReminder(sessionId: String?, serverTime: Long): Int {
        // Returns 1 both for a null session and for a key with no reminder, and leaves seen
        // untouched then.
        if (sessionId == null || reminders.remove(sessionId to serverTime) == null) return 1
        seen.remove(sessionId to serverTime)
        return 0
    }
}

/** Whether the messenger's account allows reminders. */
class ReminderDataSource internal constructor(private val inst: MessengerInstance) {
    fun isEnabled(): Boolean = inst.isReminderEnabled
}

object ReminderRepositoryProvider {
    /**
     * The lock around getOrPut gives every caller for the same messenger instance the same
     * repository, which is created on the first request.
     */
    private val repositories = WeakHashMap<MessengerInstance, ReminderRepository>()

    @JvmStatic
    fun provideRepository(inst: MessengerInstance): ReminderRepository =
        synchronized(repositories) { repositories.getOrPut(inst) { ReminderRepository(inst) } }
}

object ReminderDataSourceProvider {
    /**
     * Builds a new data source on each call; it holds only the instance.
     */
    @JvmStatic
    fun provideDataSource(inst: MessengerInstance) = ReminderDataSource(inst)
}

/** Sets and reads reminders where the account allows them. */
class ReminderStore(private val repository: ReminderRepository, private val dataSource: ReminderDataSource) {
    fun isEnabled(): Boolean = dataSource.isEnabled()

    /** 0 when the reminder is set; 1 when reminders are off or the session or time is missing. */
    fun schedule(sessionId: String, serverTime: Long, timeout: Int, note: String): Int {
        // Returns 1 when reminders are off for the account, the session id is empty, or timeout is
        // zero or negative; serverTime is not checked.
        if (!isEnabled() || sessionId.isEmpty() || timeout <= 0) {
            return 1
        }
        // setAt is now, so with timeout 3600 the reminder comes due an hour after this call. It
        // replaces any reminder of the same message and clears that message's seen mark.
        repository.put(Reminder(sessionId, serverTime, timeout, note))
        return 0
    }

    fun getReminder(sessionId: String, serverTime: Long): Reminder? = repository.get(sessionId, serverTime)

    /** 0 for a message with no reminder yet, 1 for one that has one. */
    fun getReminderType(sessionId: String, serverTime: Long): Int = if (getReminder(sessionId, serverTime) == null) 0 else 1
}

/**
 * Builds one ReminderStore for the view model's lifetime; the store keeps no state of its own, so
 * reminders live in the shared repository.
 */
class ReminderViewModel(repository: ReminderRepository, dataSource: ReminderDataSource) : ViewModel() {
    private val store = ReminderStore(repository, dataSource)

    fun getReminderStore(): ReminderStore = store
}

class ReminderViewModelFactory(
    private val repository: ReminderRepository,
    private val dataSource: ReminderDataSource
) : ViewModelProvider.Factory {
    /**
     * Always builds a ReminderViewModel; Class.cast throws ClassCastException when any other class
     * is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(ReminderViewModel(repository, dataSource))!!
}

/** The codes the server and the usage events take for the sheet's choices. */
object ReminderMapper {
    /**
     * Sheet option types 172 to 177 map in order to 1 to 6; for example, 174 gives 3.
     */
    private val serverOptions = mapOf(172 to 1, 173 to 2, 174 to 3, 175 to 4, 176 to 5, 177 to 6)

    /** The server's code of a sheet option (172 to 177); 0 for an unknown option. */
    @JvmStatic
    fun mapOption(optionType: Int): Int = serverOptions[optionType] ?: 0

    /** The usage event's kind: 1 a new reminder, 2 a change of one set before. */
    @JvmStatic
    fun mapReminderType(reminderType: Int, timeout: Int): Int = if (reminderType == 0 || timeout <= 0) 1 else 2
}

/** A chat as a reminder request names it. */
class ChatEntityInfo(val sessionId: String, val isGroup: Boolean)

/** A message as a reminder request names it. */
class ChatMessageEntityInfo(val sessionId: String, val messageId: String)

/** Sends the messenger's reminder requests for a message. */
object MessageEntityHelper {
    @JvmStatic
    fun generateChatEntityInfo(inst: MessengerInstance, isGroup: Boolean, sessionId: String) = ChatEntityInfo(sessionId, isGroup)

    @JvmStatic
    fun generateChatMessageEntityInfo(inst: MessengerInstance, sessionId: String, messageId: String) =
        ChatMessageEntityInfo(sessionId, messageId)

    /**
     * Returns false when the instance has no messenger; a set request carries no message id,
     * unlike edit and reschedule.
     */
    @JvmStatic
    fun setReminder(inst: MessengerInstance, option: Int, chat: ChatEntityInfo): Boolean =
        inst.zoomMessenger?.sendReminderRequest("set", option, chat.sessionId, null) ?: false

    @JvmStatic
    fun editReminder(inst: MessengerInstance, option: Int, chat: ChatEntityInfo, message: ChatMessageEntityInfo): Boolean =
        inst.zoomMessenger?.sendReminderRequest("edit", option, chat.sessionId, message.messageId) ?: false

    @JvmStatic
    fun rescheduleReminder(inst: MessengerInstance, option: Int, chat: ChatEntityInfo, message: ChatMessageEntityInfo): Boolean =
        inst.zoomMessenger?.sendReminderRequest("reschedule", option, chat.sessionId, message.messageId) ?: false
}

/** A choice of the remind-me sheet: its words, how long from now, and its type (172 to 177). */
class ReminderOption(val label: String, val delayMillis: Long, val optionType: Int)

/** Told of taps on the sheet's rows; each row's tag is its position. */
interface ReminderOptionClickListener : View.OnClickListener

/**
 * Binds option labels in list order with one shared listener for every row; getOption turns the
 * position read from a tapped row's tag back into its option.
 */
class ReminderOptionAdapter(
    private val options: List<ReminderOption>,
    private val listener: ReminderOptionClickListener
) : RecyclerView.Adapter<ReminderOptionAdapter.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txtReminderOption)
    }

    fun getOption(position: Int): ReminderOption = options[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.zm_remind_me_option_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = options[position].label
        // The tag is rewritten on each bind because recycled views move between positions; a stale
        // tag would make the listener pick the wrong option.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(listener)
    }

    override fun getItemCount(): Int = options.size
}

/** The views of the remind-me sheet's layout. */
class RemindMeSheetBinding private constructor(val root: View) {
    val reminderList: RecyclerView = root.findViewById(R.id.reminderList)
    val btnCancel: Button = root.findViewById(R.id.btnCancel)

    companion object {
        // With attachToParent true, inflate returns the container, so root is the container; the
        // lookups still find the sheet's views among its descendants.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            RemindMeSheetBinding(inflater.inflate(R.layout.zm_remind_me_sheet, container, attachToParent))
    }
}
