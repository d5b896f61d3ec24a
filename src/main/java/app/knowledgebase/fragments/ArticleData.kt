package app.knowledgebase.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.launch

/**
 * The knowledge base's articles screen (hosted by ArticlesContainerFragment or ArticlesActivity): the titles of
 * the view model's articles and, while a search is on, of the kept ones it found beyond them.
 */
open class ArticleData : Fragment() {
    /** The articles' view model, the hosting screen's (the screen loads what the list shows). */
    val viewModel: ArticlesViewModel by lazy { ViewModelProvider(requireActivity()).get(ArticlesViewModel::class.java) }

    /** The search on (trimmed), null or empty while none is. */
    var searchQuery: String? = null

    /** Whether articles found beyond the list are known (shown while a search is on). */
    var hasExceptionalResources = false

    /** The list's content (the articles' titles). */
    var contentView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        contentView = list
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch { collectResourcesOnResume() }
        lifecycleScope.launch {
            viewModel.exceptionalResourceState.value.collect {
                hasExceptionalResources = it != null
                notifyResourcesChanged()
            }
        }
    }

    /** Shows the articles' titles anew ("No article" while there are none). */
    fun notifyResourcesChanged() {
        val list = contentView ?: return
        val beyond = if (hasExceptionalResources && !searchQuery.isNullOrEmpty()) {
            viewModel.exceptionalResourceState.value.value.orEmpty()
        } else {
            emptyList()
        }
        list.removeAllViews()
        (viewModel.dataFlow.value.value + beyond).map { it.title }
            .ifEmpty { listOf(getString(com.zoho.livechat.android.R.string.siq_article_none)) }
            .forEach { title -> list.addView(TextView(requireContext()).apply { text = title }) }
    }
}
