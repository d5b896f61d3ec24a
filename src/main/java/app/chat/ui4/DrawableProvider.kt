/*
 * Creates drawables and a few other objects for a ChatFragment when invoked, with the
 * constructor's kind choosing what is built. Every branch reads the fragment's context or
 * activity, so invoke must only run while the fragment is attached.
 */
package app.chat.ui4

import android.view.LayoutInflater
import app.theme.ThemeUtil
import kotlin.jvm.internal.Lambda

/**
 * The return type is Any because some kinds yield objects other than drawables.
 */
class DrawableProvider(private val chatFragment: ChatFragment, private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> chatFragment.requireContext().resources.getDrawable(2131231568, chatFragment.requireContext().theme)
            // This kind reads resources through the activity, but it still applies the fragment
            // context's theme.
            1 -> chatFragment.requireActivity().resources.getDrawable(2131232092, chatFragment.requireContext().theme)
            2 -> chatFragment.requireContext().resources.getDrawable(2131231982, chatFragment.requireContext().theme)
            3 -> chatFragment.requireContext().resources.getDrawable(2131231977, chatFragment.requireContext().theme)
            4 -> chatFragment.requireContext().resources.getDrawable(2131231583, chatFragment.requireContext().theme)
            // Kinds 5 and 6 return a LayoutInflater and a ChatLongClickHandler rather than
            // drawables.
            5 -> LayoutInflater.from(chatFragment.requireContext())
            6 -> ChatLongClickHandler(chatFragment, 0)
            // The tinted drawables use !!, so a null result throws instead of being passed on.
            7 -> ThemeUtil.tintedDrawable(chatFragment.requireContext(), 2131231589, ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970503, -1.0f))!!
            8 -> ThemeUtil.tintedDrawable(chatFragment.requireContext(), 2131231591, ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970504, -1.0f))!!
            9 -> ThemeUtil.tintedDrawable(chatFragment.requireContext(), 2131231590, ThemeUtil.resolveColor(chatFragment.requireContext(), 2130970505, -1.0f))!!
            else -> chatFragment.requireContext().resources.getDrawable(2131231389, chatFragment.requireContext().theme)
        }
    }
}
