/*
 * Function object that returns one of two child views of rootView. Kind 0 returns the file
 * container background, or a new ConstraintLayout if the layout lacks it. Any other kind returns
 * the nested image with a kind 5 click listener attached.
 */
package app.chat.ui4

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class ViewLazyInitializer(private val kind: Int, private val rootView: View, private val owner: MessageViewHolder) :
    () -> Any {
    override fun invoke(): Any = if (kind == 0) {

        rootView.findViewById<ConstraintLayout?>(com.zoho.chat.R.id.file_container_bg) ?: ConstraintLayout(owner.context)
    } else {

        rootView.findViewById<ImageView>(com.zoho.chat.R.id.nested_image).apply {
            setOnClickListener(ChatActionClickListener(owner, 5))
        }
    }
}
