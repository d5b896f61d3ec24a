package rd

import android.view.View
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

/** The launcher's views under their shrunk name: [p], the view its window shows, and [B], its toggle button. */
class b_2(
    @JvmField val p: View,
    @JvmField val B: MobilistenToggleFAB,
)
