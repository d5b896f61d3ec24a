package conversations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The home screen's conversations page: it holds the conversations screen's content ([contentFragment]: the list,
 * or a chat opened from it) in its view.
 */
class ConversationsHostFragment : Fragment() {
    @JvmField
    var contentFragment: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    /** Shows the content in the page's view. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = contentFragment ?: return
        if (!content.isAdded) childFragmentManager.beginTransaction().add(view.id, content).commitNow()
    }
}
