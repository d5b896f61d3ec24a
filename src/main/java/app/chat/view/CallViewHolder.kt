/*
 * Shows one call in a list row and animates it open or shut by changing the row's height while
 * toggling the actions group. expand and collapse each measure the root at the parent's width with
 * an unspecified height to learn the target height. They then run a ValueAnimator from the current
 * measured height to that target, and their end listeners restore WRAP_CONTENT and set the text
 * colours. When the root has no parent, both stop after the visibility change, since measuring
 * needs the parent's width.
 */
package app.chat.view

import app.databinding.CallItemBinding
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.list.ChatMatchFilter
import app.ui.listeners.SwitchingClickListener
import com.zoho.livechat.android.models.SalesIQChat

class CallViewHolder(val binding: CallItemBinding, val isExpanded: (SalesIQChat) -> Boolean, val clickListener: (SalesIQChat) -> Unit):BaseChatViewHolder(binding.root){

    init {
        itemView.setOnClickListener(SwitchingClickListener(this, 19))
    }

    fun collapse(){
        binding.actionsGroup.visibility = View.GONE
        val view: View = binding.root as ConstraintLayout
        // The current height is read before any re-measure and is the animation's start value.
        val height = view.getMeasuredHeight()
        val endAction = GroupVisibilityAction(this, 1)
        val startAction = GroupVisibilityAction(this, 0)
        if(view.getParent() == null){ } else {
            view.measure(View.MeasureSpec.makeMeasureSpec((view.getParent() as ViewGroup).width, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val height2 = view.getMeasuredHeight()
            // The group is shown again only after height2 was measured without it, so its contents
            // stay visible while the row shrinks; endAction hides it at the end.
            startAction.invoke()
            // This second measure leaves the root's measured height at 0 before the animator
            // starts.
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.getParent() as ViewGroup).width, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            )
            val ofInt: PropertyValuesHolder =
                PropertyValuesHolder.ofInt("height", 0 + height, 0 + height2)
            val ofPropertyValuesHolder: ValueAnimator =
                ValueAnimator.ofPropertyValuesHolder(*arrayOf(ofInt))
            ofPropertyValuesHolder.setDuration(200L)
            ofPropertyValuesHolder.addUpdateListener(HeightUpdateListener(view, 1))
            ofPropertyValuesHolder.addListener(
                CollapseEndListener(
                    endAction,
                    view,
                    this
                )
            )
            ofPropertyValuesHolder.start()
        }
    }

    fun expand(){
        // Unlike in collapse, the group stays visible from the start, so height2 below includes
        // it.
        binding.actionsGroup.visibility = View.VISIBLE
        val view: View = binding.root as ConstraintLayout
        if(view.getParent() == null){

        } else {
            val height = view.getMeasuredHeight()
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.getParent() as ViewGroup).width, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val height2 = view.getMeasuredHeight()
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.getParent() as ViewGroup).width, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            )
            val ofInt: PropertyValuesHolder =
                PropertyValuesHolder.ofInt("height", height, height2)
            val ofPropertyValuesHolder: ValueAnimator =
                ValueAnimator.ofPropertyValuesHolder(*arrayOf(ofInt))
            ofPropertyValuesHolder.setDuration(150L)
            ofPropertyValuesHolder.addUpdateListener(HeightUpdateListener(view, 0))
            ofPropertyValuesHolder.addListener(AnimatorEndListener(view, 0, this))
            ofPropertyValuesHolder.start()
        }
    }

    /** Whether the call's row stands expanded: the adapter's selected call. */
    fun canExpand(call: SalesIQChat): Boolean = isExpanded(call)

    /** The details (time, department, separator) shown, with no animation. */
    fun showActions() {
        binding.actionsGroup.visibility = View.VISIBLE
    }

    /** The details hidden, with no animation. */
    fun hideActions() {
        binding.actionsGroup.visibility = View.GONE
    }
}
