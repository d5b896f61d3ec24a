/*
 * A ConstraintLayout banner that tells the user a message is scheduled and offers a tappable link
 * to the schedule. loadScheduledMessages stores the session and thread and hides the banner. It
 * then asks the draft manager for the session's scheduled messages and registers a
 * ScheduledDraftListener under the returned request id. That listener later makes the banner
 * visible and writes contentTextView. A tap on the link passes the stored session and thread to
 * the ScheduleClickListener given to setListener, and the close icon only hides the banner.
 */
package com.belrozo.videobox.view.mm

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import us.zoom.proguard.MessengerInstance
import us.zoom.videomeetings.R

class ZMScheduledMessageBannerView : ConstraintLayout {
    // Filled in by ScheduledDraftListener once the scheduled drafts arrive.
    internal var contentTextView: TextView? = null
    private var buttonTextView: TextView? = null
    private var closeImageView: ImageView? = null
    interface ScheduleClickListener {
        fun onScheduleClick(sessionId: String?, threadId: String?)
    }

    /**
     * While unset, taps on the link do nothing.
     */
    private var listener: ScheduleClickListener? = null

    public fun setListener(listener: ScheduleClickListener) {
        this.listener = listener
    }

    /**
     * The click span reads these when tapped, so it reports the values from the latest
     * loadScheduledMessages call.
     */
    private var sessionId: String? = null
    private var threadId: String? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * All three constructors run this, so the child views exist whichever constructor the layout
     * inflater picks.
     */
    private fun initView() {
        inflate(context, R.layout.zm_scheduled_message_banner_view, this)
        contentTextView = findViewById(R.id.content_textview)
        buttonTextView = findViewById(R.id.button_textview)
        closeImageView = findViewById(R.id.close_imageview)

        val clickText = SpannableString(context.getString(R.string.zm_scheduled_message_schedule_noti_go_tab_479453))
        // The span covers the whole text, from 0 to its length, so a tap anywhere on it reaches
        // the listener.
        clickText.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener?.onScheduleClick(sessionId, threadId)
            }
        }, 0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        buttonTextView?.text = clickText
        buttonTextView?.isClickable = true
        buttonTextView?.linksClickable = true
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        buttonTextView?.movementMethod = LinkMovementMethod.getInstance()

        // Closing only hides the view, and a later matching draft answer can show it again.
        closeImageView?.setOnClickListener {
            visibility = View.GONE
        }
    }

    public fun loadScheduledMessages(messengerInst: MessengerInstance, sessionId: String?, threadId: String?) {
        this.sessionId = sessionId
        this.threadId = threadId
        // The banner starts hidden on every load and becomes visible only when a draft that
        // matches the thread arrives.
        visibility = View.GONE

        // If the messenger, the draft manager or the returned request id is null, no listener is
        // registered and the banner stays hidden.
        val scheduledMessages = messengerInst.zoomMessenger?.draftMessageMgr?.getScheduledMessages(sessionId) ?: return
        DraftMessageMgrUI.getInstance()?.addListener(ScheduledDraftListener(scheduledMessages, threadId, this))
    }
}
