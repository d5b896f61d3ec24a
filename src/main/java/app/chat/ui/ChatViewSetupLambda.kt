/*
 * Builds or toggles parts of the chat screen on demand, as one Function0 whose index picks the
 * job. Indexes 0 and 1 change fragment flags and return Unit. Index 2 inflates and attaches a
 * toast layout, and 3 and 4 create FlowHolder and ChatMessageController wrappers. Index 5 loads a
 * rotate animation, and any other index loads a shake animation. Every branch runs with
 * chatFragment as receiver, so bare names such as context, view and layoutInflater refer to the
 * fragment's.
 */
package app.chat.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LayoutBinding
import app.flow.FlowHolder
import app.support.ToastHelper
import app.ui.ColorUtils
import app.touch.ChatMessageController
import app.touch.FlowSource
import com.zoho.livechat.android.R
import kotlin.jvm.functions.Function0

class ChatViewSetupLambda(
    val index: Int,
    val chatFragment: ChatFragment
) : Function0<Any?> {

    override fun invoke(): Any? {
        with(chatFragment) {
            when (index) {
                0 -> hasTriggered = false
            3 -> return FlowHolder(FragmentCallback(this))
            4 -> return ChatMessageController(
                FlowSource(
                    if (ToastHelper.isEnabled()) 4 else 8,
                    ChatDelegate(2, this)
                )
            )
            // Returns null when the fragment has no context, as does the shake branch below.
            5 -> return context?.let { AnimationUtils.loadAnimation(it, R.anim.zs_rotate_effect) }
            2 -> {
                val binding = LayoutBinding.inflate(
                    layoutInflater,
                    view as? ViewGroup
                )
                val layout = binding.rootLayout as ConstraintLayout
                val toastView = binding.toastView as View
                // The toast view's background must be a GradientDrawable, or the cast throws
                // ClassCastException. Its color comes from the siqLiveChatToastColor attribute.
                val drawable = toastView.background as GradientDrawable
                drawable.setColor(ColorUtils.getColorFromAttr(R.attr.siqLiveChatToastColor, context))
                toastView.background = drawable

                layout.setBackgroundColor(
                    resources.getColor(
                        R.color.siq_cardColor,
                        context?.theme
                    )
                )
                // The layout is added only when the fragment view is a ViewGroup, but it is
                // returned either way.
                if (this.view is ViewGroup) {
                    (this.view as ViewGroup).addView(layout)
                }

                return layout
            }
            1 -> {
                // isInputEnabled is cleared only when isAtBottom() is true; otherwise it is left
                // unchanged.
                if (isAtBottom()) isInputEnabled = false
            }
            else -> return context?.let { AnimationUtils.loadAnimation(it, R.anim.zs_shake_effect) }
            }
        }
        // Indexes 0 and 1 fall through to this line and return Unit.
        return Unit
    }
}
