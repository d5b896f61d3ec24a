/*
 * Puts a content fragment as a child into a plain FrameLayout. The FrameLayout's id is generated
 * once and saved with the instance state, so after recreation the child fragment manager finds a
 * container with the same id for the restored child. The content is added in onViewCreated only
 * when it is not already added. commitNow makes that addition take effect before onViewCreated
 * returns.
 */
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

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) containerId = savedInstanceState.getInt("container_id", View.NO_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("container_id", containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The saved id is reused after restoration; a fresh id is generated only on the first
        // creation, while the id is still NO_ID.
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        return FrameLayout(requireContext()).apply { id = containerId }
    }

    /** Shows the content in the page's view. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = contentFragment ?: return
        if (!content.isAdded) childFragmentManager.beginTransaction().add(view.id, content).commitNow()
    }
}
