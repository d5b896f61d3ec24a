package binding

import android.view.View
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

/** The launcher's views: the window's top view and its toggle button. */
class LauncherBinding(val root: View, val fab: MobilistenToggleFAB)
