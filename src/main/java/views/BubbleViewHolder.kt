package views

import android.view.View
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

/** The launcher's floating button and the view delayed work is posted on. */
class BubbleViewHolder(
    @JvmField val fab: MobilistenToggleFAB,
    @JvmField val anchorView: View?,
)
