/*
 * Builds a loading placeholder row once. Two bars get opposite gradients of the message bubble
 * color, and the avatar gets a rounded background in the input bar color. Taps on the retry
 * container go to a ClickHandler that is bound to this holder and the chat fragment.
 */
package app.chat.ui4

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatFragment
import app.chat.ui.ClickHandler
import app.support.DimenUtil
import app.support.applyRoundedBackground
import app.theme.ThemeUtil
import styling.ColorUtil as ColorAlpha
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class SkeletonViewHolder(view: View, listener: ChatFragment) : RecyclerView.ViewHolder(view) {
    val root: View
    var message: Message? = null
    val firstBar: View
    val secondBar: View
    val avatar: View
    val retryButton: View
    val progressBar: ProgressBar

    init {
        root = view
        // Each of these views is required; construction fails if the layout lacks any of them.
        firstBar = root.findViewById<View>(R.id.first_bar)!!
        secondBar = root.findViewById<View>(R.id.second_bar)!!
        avatar = root.findViewById<View>(R.id.profile_picture_image_holder)!!
        retryButton = root.findViewById<View>(R.id.retry_container)!!
        progressBar = root.findViewById<View>(R.id.mobilisten_progress_bar) as ProgressBar
        var value = ThemeUtil.getAttributeColor(root.context, R.attr.livechat_msgbubble_bgcolor, -1.0f)
        val i = 0
        // The start color is the bubble color passed through withAlpha with 0. The first bar runs
        // from it to the plain bubble color from left to right, and the second bar runs the
        // reverse way.
        val colStart = ColorAlpha.withAlpha(value, i)
        val colorArray = intArrayOf(colStart, value)
        val orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val gradientDrawable = GradientDrawable(orientation, colorArray)
        firstBar.background = gradientDrawable

        val colorArray2 = intArrayOf(value, colStart)
        val gradientDrawable2 = GradientDrawable(orientation, colorArray2)
        secondBar.background = gradientDrawable2

        val bgRadius = DimenUtil.dpToPx(8)
        val strokeWidth = 0
        val strokeRadius = DimenUtil.floatDpToPx(1.5f)
        val color = ThemeUtil.getAttributeColor(root.context, R.attr.livechat_inputbar_bgcolor, -1.0f)
        applyRoundedBackground(avatar, bgRadius, strokeWidth, strokeRadius, color, false)
        retryButton.setOnClickListener(ClickHandler(6, this, listener))
    }
}
