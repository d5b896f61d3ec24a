/*
 * Binds a message's card actions into rows and tracks client actions through ActionRegistry.cache,
 * a list of hashtables whose NotificationData entries carry a ticker, a tag, a start timestamp and
 * a timer. A url row gets an ActionUrlClickListener. A client_action row looks up its cached entry
 * to show a spinner, a result or a resumed countdown. When a countdown ends, onFinish marks the
 * entry as timed out, swaps it into the cache and has the owning card's adapter rebind. The
 * companion helpers replace or drop a matching cache entry.
 */
package app.chat.ui4

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionCountDownTimer
import app.actions.ActionRegistry
import app.core.FontManager
import time.TimeUtil
import app.notify.NotificationData
import app.notify.NotificationParams
import app.support.DimenUtil
import app.support.applyRippleBackgroundDefaults
import styling.ColorUtil as ColorUtils
import app.layout.LayoutInflaterUtil
import com.zoho.livechat.android.listeners.LoaderTimerListener
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

internal class ChatActionsAdapter(
    val owner:LinksActionsCard,
    val actions: MutableList<Message.Meta.Action>?,
    val message: Message,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LoaderTimerListener {
    /**
     * Holds the timer of the client action bound most recently; before a new countdown starts, the
     * old timer is cancelled and replaced.
     */
    var countDownTimer:ActionCountDownTimer? = null
    /**
     * A null action list shows no rows.
     */
    override fun getItemCount(): Int = actions?.size ?: 0

    /**
     * Each row is reset to its label, in the title color with the spinner hidden, before
     * type-specific state is applied, because a recycled holder may still carry another row's
     * state. Any exception, such as from a null action list or a null type that is not url, is
     * logged and leaves the row partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        with(holder as ActionViewHolder) {
            val currentMessage = message
            try {
                val action = actions!![i]
                val label:String = action.label
                val name = action.name
                val type = action.type
                val co_tv_txt = textView
                val titleView = view
                val co_cont = container
                val pbar = progressBar
                co_tv_txt.text = label
                co_tv_txt.visibility = View.VISIBLE
                co_tv_txt.setTextColor(ColorUtils.resolve(com.zoho.chat.R.attr.chat_action_title_color,co_tv_txt.context))
                pbar.visibility = View.GONE
                // Types are compared ignoring case, so URL and url both get the link listener;
                // this bind sets no click listener for types other than url and client_action.
                if ("url".equals(type, ignoreCase = true)) {
                    co_cont.setOnClickListener(ActionUrlClickListener(action))
                } else if (type!!.equals("client_action", ignoreCase = true)) {
                    val clientActionName = action.clientActionName
                    val actionsPerMessage = ActionRegistry.cache
                    var timerStarted = false
                    if (actionsPerMessage != null && actionsPerMessage.size > 0) {
                        // Scans every cached map, but only the first entry whose subtitle, sender
                        // and body equal this action's client action name, name and label is
                        // applied; the loop then breaks.
                        for (i1 in 0 until actionsPerMessage.size) {
                            val hash = actionsPerMessage[i1]
                            if (hash != null) {
                                val ad = hash[currentMessage.id]
                                // A map that has no entry for this message, or whose entry belongs
                                // to another action, hides the spinner and is skipped. An action
                                // with no match therefore shows its plain label.
                                if (ad == null || (ad.subtitle != clientActionName || ad.sender != name || ad.body != label)) {
                                    pbar.visibility = View.GONE
                                    continue
                                }
                                // Reuses the timer stored in the entry, so a later cancel stops
                                // the countdown that an earlier bind started.
                                countDownTimer = ad.target as ActionCountDownTimer?
                                val startTime = ad.timestamp
                                // A start time of 0 means no countdown is pending; onFinish writes
                                // 0 after a timeout.
                                if (startTime != 0L) {
                                    // The stored timeout is in milliseconds and is cut to whole
                                    // seconds, so the default of 30000 becomes 30.
                                    var timeout = FontManager.prefs().getLong("timeout", 30000L)
                                        .toInt()
                                    timeout /= 1000
                                    // Seconds still left of the timeout; stays 0 for a negative start time
                                    var remaining = 0
                                    if (startTime > 0L) {
                                        val now = TimeUtil.getCurrentTime()
                                        // Example: with a 30 s timeout and an action started 12.9
                                        // s ago, integer division gives 12 elapsed seconds, so
                                        // remaining is 18 and an 18000 ms timer starts.
                                        remaining = timeout - ((now - startTime) / 1000L).toInt()
                                    }
                                    // For any nonzero remaining value, the new timer reports to
                                    // this adapter, so onFinish runs when it ends.
                                    if (remaining != 0) {
                                        countDownTimer?.cancel()
                                        val cd = ActionCountDownTimer(remaining * 1000, ad)
                                        cd.listeners.add(this@ChatActionsAdapter)
                                        countDownTimer = cd
                                        cd.start()
                                        timerStarted = true
                                    }
                                }
                                // The entry's ticker holds the status checked against success,
                                // failure and timeout, and its tag holds the text to show; with no
                                // ticker the row shows the spinner instead of the label.
                                val tag = ad.ticker
                                if (tag != null) {
                                    co_tv_txt.visibility = View.VISIBLE
                                    val tickerText = ad.tag
                                    if (tickerText != null) {
                                        // The text Timeout, in any letter case, is replaced by the
                                        // localized timeout string; any other text is shown as it
                                        // is.
                                        if (tickerText.equals("Timeout", ignoreCase = true)) {
                                            co_tv_txt.text =
                                                co_tv_txt.context.resources.getString(com.zoho.chat.R.string.cliq_action_timeout)
                                        } else {
                                            co_tv_txt.text = tickerText
                                        }
                                        // Success gets one fixed color, and failure or timeout get
                                        // another; any other status keeps the title color set
                                        // above.
                                        if (tag.equals("success", ignoreCase = true)) {
                                            co_tv_txt.setTextColor(-16711936)
                                        } else if (tag.equals("failure", ignoreCase = true)
                                            || tag.equals("timeout", ignoreCase = true)
                                        ) {
                                            co_tv_txt.setTextColor(-65536)
                                        }
                                    }
                                    // Builds a fresh entry for this message that carries the timer
                                    // only when one was started during this bind.
                                    val nd = NotificationData(
                                        currentMessage.id,
                                        currentMessage.id,
                                        name,
                                        label,
                                        clientActionName,
                                        null,
                                        null,
                                        0L,
                                        if (timerStarted) countDownTimer else null
                                    )
                                    val map = Hashtable<Any, NotificationData>()
                                    map[currentMessage.id.toString()] = nd
                                    // Because complete is true, the matching cache entry is
                                    // removed and this map is not stored, so a result is dropped
                                    // from the cache once it has been shown.
                                    replaceCachedEntry(
                                        map,
                                        message,
                                        name,
                                        label,
                                        clientActionName,
                                        true
                                    )
                                } else {
                                    pbar.visibility = View.VISIBLE
                                    co_tv_txt.visibility = View.GONE
                                }
                                break
                            }
                        }
                    }

                    // Every client action row gets this click listener, whether or not a cached
                    // entry matched.
                    co_cont.setOnClickListener(
                        ClientActionClickListener(
                            this@ChatActionsAdapter,
                            clientActionName,
                            label,
                            name,
                            2
                        )
                    )
                }

                // Only the last row hides its divider; with three actions, only position 2 drops
                // it.
                if (i == itemCount - 1) {
                    titleView.visibility = View.GONE
                } else {
                    titleView.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                LiveChatUtil.log(e)
            }
        }
    }

    /**
     * Inflates one action row and stores its container, title, divider and progress views in the
     * holder, so binding needs no view lookups. A missing id throws at the non-null assertions.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterUtil.inflate(group, com.zoho.chat.R.layout.cliq_chat_action_row_layout, group, false)
        val holder = ActionViewHolder(view)
        val container = view.findViewById<LinearLayout>(com.zoho.chat.R.id.card_actions_container)!!
        holder.container = container
        // Gives the container a ripple background built from a themed color and a 10 dp value
        // converted to pixels.
        applyRippleBackgroundDefaults(
            container,
            ColorUtils.resolve(2130970233, container.context),
            null,
            DimenUtil.dpToPx(10),
            0,
            0x10
        )
        holder.textView = view.findViewById<TextView>(com.zoho.chat.R.id.card_action_title)!!.apply {
            typeface = FontManager.config().typeface
        }
        holder.view = view.findViewById<View>(com.zoho.chat.R.id.card_actions_divider)!!
        holder.progressBar = view.findViewById<ProgressBar>(com.zoho.chat.R.id.card_action_progress)!!
        return holder
    }

    /**
     * Ticks are ignored, so the row shows no per-second countdown.
     */
    override fun onTick(millisUntilFinished: Int) {

    }

    /**
     * Marks the finished entry as timed out. On the next bind, ticker timeout selects the failure
     * color, tag Timeout selects the localized text, and timestamp 0 keeps a new timer from
     * starting.
     */
    override fun onFinish(ndata: NotificationData) {
        ndata.ticker = "timeout"
        ndata.tag = "Timeout"
        ndata.timestamp = 0L
        val map = Hashtable<Any, NotificationData>()
        // The replacement map is keyed by the entry's title, and the cached maps are searched
        // under that same key.
        val mapKey = ndata.title
        map[mapKey] = ndata
        val actionsPerMessage = ActionRegistry.cache
        if (actionsPerMessage != null) {
            for (i1 in actionsPerMessage.indices) {
                val amap = actionsPerMessage.getOrNull(i1)
                if (amap != null) {
                    val cndata = amap.get(mapKey)
                    // The first map whose entry matches on subtitle, body and sender is removed,
                    // and the new map is appended at the end. The list keeps its size but its
                    // order changes, and the loop breaks right after the change.
                    if (cndata != null && cndata.subtitle == ndata.subtitle && cndata.body == ndata.body && cndata.sender == ndata.sender) {
                        actionsPerMessage.removeAt(i1)
                        actionsPerMessage.add(map)
                        ActionRegistry.cache = actionsPerMessage
                        break
                    }
                }
            }
        }
        // Rebinding through the owner's adapter shows the timed-out entry.
        this.owner.actionsAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Removes the first cached map whose entry under the message id has subtitle equal to
         * title, body equal to body and sender equal to sender. Only when complete is false is
         * data appended at the end of the list in its place. If nothing matches, the cache is left
         * as it is.
         */
        fun replaceCachedEntry(
            data: Hashtable<Any, NotificationData>,
            message: Message,
            sender: String,
            body: String?,
            title: String?,
            complete: Boolean
        ) {
            val actionsPerMessage = ActionRegistry.cache
            for (i1 in actionsPerMessage.indices) {
                val amap = actionsPerMessage.getOrNull(i1)
                if (amap != null) {
                    val notificationData = amap.get(message.id)
                    if (notificationData != null && (notificationData.subtitle == title && notificationData.body == body && notificationData.sender == sender)) {
                        val actionsPerMessage = ActionRegistry.cache
                        actionsPerMessage.removeAt(i1)
                        if (!complete) {
                            actionsPerMessage.add(data)
                        }
                        ActionRegistry.cache = actionsPerMessage
                        break
                    }
                }
            }
        }

        /**
         * Builds an entry for the message id from params and the given sender and title, and swaps
         * it into the cache through replaceCachedEntry with complete set to false. The owner's
         * adapter then rebinds. The entry has timestamp 0 and no timer, so binding it starts no
         * countdown.
         */
        fun updateActionEntry(
            adapter: ChatActionsAdapter,
            message: Message,
            params: NotificationParams,
            sender: String,
            title: String
        ) {
            val ndata = NotificationData(
                LiveChatUtil.getString(message.id),
                params.sender,
                params.body,
                params.subtitle,
                params.title,
                sender,
                title,
                0L,
                null
            )
            val map = Hashtable<Any, NotificationData>()
            map.put(LiveChatUtil.getString(message.id), ndata)
            replaceCachedEntry(
                map,
                message,
                params.body,
                params.subtitle,
                params.title,
                false
            )
            adapter.owner.actionsAdapter?.notifyDataSetChanged()
        }
    }
}
