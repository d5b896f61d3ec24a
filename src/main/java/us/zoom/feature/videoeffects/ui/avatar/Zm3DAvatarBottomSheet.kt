/*
 * Shows a bottom sheet that renders an avatar action menu in Compose, passing the state through a
 * shared companion field rather than fragment arguments. show stores the state and then shows the
 * sheet at once. onGetContentView inflates the Compose layout only when that state is set, and
 * onViewCreated binds it to ActionMenu. dismissSheet and onDestroy both clear the shared state.
 */
package us.zoom.feature.videoeffects.ui.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.BaseBottomSheetFragment
import us.zoom.proguard.ErrorReporter
import us.zoom.videomeetings.R

class Zm3DAvatarBottomSheet: BaseBottomSheetFragment() {

    companion object {
        private const val TAG = "Zm3DAvatarBottomSheet"
        // State rendered by the sheet; cleared when the sheet is dismissed or destroyed.
        private var pendingState: Zm3DAvaterActionState? = null
        fun show(fm: FragmentManager, state: Zm3DAvaterActionState) {
            // The state must be set before showNow, because showNow creates the view at once and
            // onGetContentView reads this field.
            pendingState = state
            val avatarSheet = Zm3DAvatarBottomSheet()
            avatarSheet.isTopbar = false
            avatarSheet.isCancelable = true
            avatarSheet.showNow(fm, TAG)
        }

        fun dismissSheet(fragmentManager: FragmentManager) {
            try {
                pendingState = null
                (fragmentManager.findFragmentByTag(TAG) as? Zm3DAvatarBottomSheet)?.apply {
                    dismiss()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingState = null
    }

    override fun onGetContentView(inflater : LayoutInflater, parent: ViewGroup?): View? {
        if (pendingState != null) {
            return inflater.inflate(R.layout.zm_view_compose, parent, false)
        }
        // With no pending state, for example when the fragment is recreated after onDestroy
        // cleared it, no content view is supplied.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.composeSlot)?.let {compose ->
            pendingState?.let {
                compose.setViewCompositionStrategy(ViewCompositionStrategy.c)
                compose.setContent { ActionMenu(state = it) }
            }
        }
        isDraggable = false
    }

}
