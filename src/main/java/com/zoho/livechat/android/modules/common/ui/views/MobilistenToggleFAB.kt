/*
 * Draws the widget's floating launcher as a FrameLayout holding a vertical pair of chat and call
 * buttons, an avatar and an unread badge. A tap toggles between open and closed, and V does the
 * closing. setFabsVisibility decides which buttons show and whether the launcher shows at all, and
 * S applies the last state again. The shade is a separate view handed in through setScrimView;
 * this view only toggles its visibility. hide shrinks the launcher away, and
 * setVisibility(VISIBLE) cancels that shrink and restores full scale.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The widget's floating button, which opens into a chat button and a call button, with a shade
 * laid behind it while it is open.
 */
open class MobilistenToggleFAB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Whether the chat and call buttons are shown. */
    var isExpanded = false

    val chatButton = ImageView(context)
    val callButton = ImageView(context)
    /**
     * Hidden until opened. Each child keeps the visibility its state gave it, so opening shows
     * only the allowed buttons.
     */
    private val buttons = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        addView(chatButton)
        addView(callButton)
    }

    /** What the button shows, as last set. */
    var fabsVisibility: a_2? = null
        /**
         * Set only through setFabsVisibility, which lets S apply the same state again.
         */
        private set

    /**
     * Null until setScrimView is called. Every use is null-safe, so the launcher opens and closes
     * without a shade too.
     */
    private var scrimView: View? = null

    init {
        addView(buttons, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        // A tap opens the button, or closes it when open.
        setOnClickListener { if (isExpanded) V(null, true) else open() }
    }

    /** Shows the chat and call buttons, and the shade behind them when the state asks for it. */
    private fun open() {
        isExpanded = true
        buttons.visibility = View.VISIBLE
        // With no state set yet, the shade stays hidden.
        if (fabsVisibility?.scrimVisible == true) {
            scrimView?.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the button back into one: animated (200 ms) or at once; [onClosed] runs once it is
     * closed.
     */
    fun V(onClosed: (() -> Unit)?, animate: Boolean) {
        isExpanded = false
        // The buttons and shade hide at once; only the rotation back to 0 is animated.
        buttons.visibility = View.GONE
        scrimView?.visibility = View.GONE
        if (animate) {
            // onClosed waits for the end of the 200 ms rotation. If the animator is cancelled
            // first, as setVisibility(VISIBLE) does, the end action and onClosed do not run.
            animate().rotation(0f).setDuration(200L).withEndAction { onClosed?.invoke() }.start()
        } else {
            // Without animation the callback runs before V returns.
            rotation = 0f
            onClosed?.invoke()
        }
    }

    /**
     * Shows the chat and call buttons the state asks for; the button itself shows while it has
     * any button to offer (chat, call or FAQ).
     */
    fun setFabsVisibility(visibility: a_2) {
        fabsVisibility = visibility
        chatButton.visibility = if (visibility.chatVisible) View.VISIBLE else View.GONE
        callButton.visibility = if (visibility.callVisible) View.VISIBLE else View.GONE
        // Example: with chat and call both off but FAQ on, the launcher stays visible with no
        // inner buttons to show.
        this.visibility = if (visibility.chatVisible || visibility.callVisible || visibility.faqVisible) View.VISIBLE else View.GONE
    }

    /** The shade laid behind the button while it is open. */
    fun setScrimView(view: View) {
        scrimView = view
    }

    fun setOnChatClickListener(listener: OnClickListener?) {
        chatButton.setOnClickListener(listener)
    }

    fun setOnCallClickListener(listener: OnClickListener?) {
        callButton.setOnClickListener(listener)
    }

    /** Where the launcher sits: at the top or the bottom of the screen. */
    enum class c { Top, Bottom }

    /** Which side of the screen the launcher sits on. */
    enum class b_2 { Start, End }

    /** The state the launcher's touch handling reads: a is set while the button is open. */
    class FabsState(@JvmField val a: Boolean)

    /**
     * Each read builds a new snapshot, which does not follow later changes.
     */
    val fabsState: FabsState
        get() = FabsState(isExpanded)

    /** The round button under this one, sized with the launcher. */
    @JvmField
    var baseFab: com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton? = null

    fun getBaseFab(): com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton? = baseFab

    /** The custom image loaded for the round button under this one (or its fallback), as last set. */
    var baseFabCustomImage: android.graphics.drawable.Drawable? = null
        private set

    fun setBaseFabCustomImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        baseFabCustomImage = drawable
    }

    /** Set while the button takes every touch itself, so the launcher under it is not dragged. */
    @JvmField
    var D0 = false

    /** The picture of the chat's attender shown on the button, over its icon; hidden while no model is set. */
    private val avatarView = ImageView(context).apply { visibility = View.GONE }

    /** The count of unread messages shown at the button's corner; hidden at 0 (the launcher's badge). */
    val badgeView = android.widget.TextView(context).apply { visibility = View.GONE }

    init {
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(badgeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /**
     * Shows the model's picture on the button: its placeholder at once, then the image at its
     * address once loaded (cut to a circle). Null takes the picture away.
     */
    fun setImageModel(model: images.AvatarModel?) {
        if (model == null) {
            avatarView.setImageDrawable(null)
            avatarView.visibility = View.GONE
            return
        }
        // Made visible before loading starts, so whatever the loader sets first already shows.
        avatarView.visibility = View.VISIBLE
        images.ImageLoader.loadImage(avatarView, model.url, null, true, true, null, null, model.placeholder, model.imageKey, model.placeholder)
    }

    /** Shows the count on the button's badge; 0 or less hides the badge. */
    fun setBadgeCount(count: Int) {
        badgeView.text = count.toString()
        // Example: 3 shows "3". A count of 0 or -1 still sets the text, but the badge is hidden.
        badgeView.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** Hides the button with its animation (shrinking in 200 ms), closed at once if it was open. */
    fun hide() {
        // An open launcher is closed without animation, so only the shrink runs on the view's
        // animator.
        if (isExpanded) V(null, false)
        animate().scaleX(0f).scaleY(0f).setDuration(200L).withEndAction {
            visibility = View.GONE
            // The scale is restored after hiding, so a later show starts at full size.
            scaleX = 1f
            scaleY = 1f
        }.start()
    }

    /** Shown again, the button stops a running [hide] and takes its full size. */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Cancelling stops a running hide's end action from setting GONE after the view was
            // shown again.
            animate().cancel()
            scaleX = 1f
            scaleY = 1f
        }
        // Any other value passes straight through and leaves a running animation alone.
        super.setVisibility(visibility)
    }

    /** Shows the buttons anew for the state last set (after the window's insets changed). */
    fun S() {
        // With no state set yet, nothing happens.
        fabsVisibility?.let { setFabsVisibility(it) }
    }
}
