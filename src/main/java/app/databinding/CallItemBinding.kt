package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView

/**
 * The views of one call row of the conversation list (item_call). The actions group holds the
 * details (time, department, separator) shown while the row is expanded.
 */
class CallItemBinding(
    val root: ConstraintLayout,
    val time: MobilistenTextView,
    val department: MobilistenTextView,
    val separator: View,
    val actionsGroup: Group,
    val statusIcon: ImageView,
    val lastMessage: MobilistenTextView,
    val name: MobilistenTextView,
    val siqLastModifiedTime: MobilistenTextView,
    val siqUserDp: ImageView
)
