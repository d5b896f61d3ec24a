package app.knowledgebase.fragments

import android.content.Intent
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
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import kotlinx.coroutines.launch
import resourcelist.ResourceLink
import resourcelist.ResourceSection

/**
 * The knowledge base's articles screen (hosted by ArticlesContainerFragment or ArticlesActivity): the titles of
 * the view model's articles and, while a search is on, of the kept ones it found beyond them.
 */
open class ArticleData : Fragment() {
    /** The articles' view model, the hosting screen's (the screen loads what the list shows). */
    val viewModel: ArticlesViewModel by lazy { ViewModelProvider(requireActivity()).get(ArticlesViewModel::class.java) }

    /** The search on (trimmed), null or empty while none is. */
    var searchQuery: String? = null

    /** Whether a search is on (its articles opened are marked opened from a search). */
    val isSearchEnabled: Boolean
        get() = !searchQuery.isNullOrEmpty()

    /** Whether the next search run is to be skipped (an article was opened while a search was on). */
    var skipSearch = false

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
        val resources = viewModel.dataFlow.value.value + beyond
        if (resources.isEmpty()) {
            list.addView(TextView(requireContext()).apply { setText(com.zoho.livechat.android.R.string.siq_article_none) })
        }
        // A tapped article is opened through the list's click handler.
        resources.forEach { resource ->
            list.addView(TextView(requireContext()).apply {
                text = resource.title
                setOnClickListener { ResourceClickHandler(this@ArticleData).invoke(resource) }
            })
        }
    }

    /** Opens the article's page (ArticlesActivity on its id, which marks it viewed). */
    fun openArticle(articleId: String) {
        startActivity(Intent(requireContext(), ArticlesActivity::class.java).putExtra("article_id", articleId))
    }

    companion object {
        /** Shows the list a link or section row leads to: the articles of its category. */
        fun showResource(fragment: ArticleData, resource: SalesIQResource) {
            val categoryId = when (resource) {
                is ResourceLink -> resource.id
                is ResourceSection -> resource.id
                else -> return
            }
            fragment.startActivity(
                Intent(fragment.requireContext(), ArticlesActivity::class.java).putExtra("category_id", categoryId)
            )
        }
    }
}
