/*
 * Shows the holder's actions group for action 0 and hides it (GONE) for any other value.
 */
package app.chat.view

import android.view.View

internal class GroupVisibilityAction(private val holder: CallViewHolder, private val action: Int):Function0<Unit>{
    override fun invoke() {
        when(action){
            0->holder.binding.actionsGroup.visibility = View.VISIBLE
            else->holder.binding.actionsGroup.visibility = View.GONE
        }
    }
}
