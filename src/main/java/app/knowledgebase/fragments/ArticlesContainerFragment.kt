/*
 * Hosts one child article fragment in the container view and routes menu events and back presses
 * to it. On a fresh creation it adds that child with a copy of this fragment's arguments, tags it
 * with the child class name and records the transaction on the child back stack, so the stack
 * starts at one entry. The lookup helpers take the most recently added child of the article type
 * and return null when there is none or the child manager can't be reached.
 */
package app.knowledgebase.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui4.BackStackListener
import app.ui5.BaseFragment

class ArticlesContainerFragment : BaseFragment() {

    override fun onMenuItemSelected(item: MenuItem) {
        getArticlesFragment()?.onMenuItemSelected(item)
    }

    override fun onMenuItemClicked(item: MenuItem) {
        getArticlesFragment()?.onMenuItemClicked(item)
    }

    fun getArticlesFragment(): ArticleData? {
        return runCatching {
            childFragmentManager.fragments.filterIsInstance<ArticleData>().lastOrNull()
        }.getOrNull()
    }

    fun getFirstFragment(): Fragment? {
        return runCatching {
            childFragmentManager.fragments.firstOrNull()
        }.getOrNull()
    }

    /**
     * Returns true only when an article child exists and its content view is visible, false
     * otherwise, and null if the lookup throws.
     */
    fun isArticlesVisible(): Boolean? {
        return runCatching {
            val articlesFragment = childFragmentManager.fragments.filterIsInstance<ArticleData>().lastOrNull()
            articlesFragment?.contentView?.visibility == View.VISIBLE
        }.getOrNull()
    }


    /**
     * Pops only while more than one entry remains, so the initial child stays; false lets the
     * caller handle the press. When a pop leaves one entry, the article child's onResume is called
     * again.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            val result = childFragmentManager.popBackStackImmediate()
            if (childFragmentManager.backStackEntryCount == 1) {
                getArticlesFragment()?.onResume()
            }
            return result
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.articles_container_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore this is skipped, because the fragment manager recreates the saved child
        // itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                add(
                    R.id.container,
                    ArticleData().apply { arguments = this@ArticlesContainerFragment.arguments },
                    ArticleData::class.java.name
                )
                addToBackStack(null)
                commit()
            }
        }

        childFragmentManager.addOnBackStackChangedListener(
            BackStackListener(this, 4)
        )
    }
}
