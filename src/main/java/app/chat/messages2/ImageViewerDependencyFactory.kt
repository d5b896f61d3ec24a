/*
 * Acts as a no-argument factory over an ImageViewerViewModel: type 0 builds a MessageObserver from
 * the current value of c1, and any other type returns e1 as it stands.
 */
package app.chat.messages2

import app.messages.usecase.MessageObserver
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel

class ImageViewerDependencyFactory(
    val viewModel: ImageViewerViewModel,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        val model = viewModel
        val type  = type
        return when (type) {
            0 -> MessageObserver(model.c1.value)
            else -> model.e1
        }
    }
}
