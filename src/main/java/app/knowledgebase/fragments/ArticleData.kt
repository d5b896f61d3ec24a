/*
 * Builds the articles list in code: an optional row of two tab buttons over a scroll view, whose
 * vertical layout holds one text row per article or category. Every path that changes what is
 * shown ends in notifyResourcesChanged, which reads the view model's current values and rebuilds
 * all rows. These paths are the collectors started in onViewCreated, onResume, tab clicks and
 * searches. Each call to search cancels the run before it. The search item's open and close calls
 * switch isSearchActive. Tapped rows go to ResourceClickHandler. showResource opens a category
 * either stacked in the same container or in ArticlesActivity.
 */
package app.knowledgebase.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.MultiTypeHandler
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resourcelist.ResourceLink
import resourcelist.ResourceSection

/**
 * The knowledge base's articles screen (hosted by ArticlesContainerFragment or ArticlesActivity): the titles of
 * the view model's articles (those of the category in its arguments, "category_id"; all when none) and, while a
 * search is on, of the kept ones it found beyond them. On the home screen's articles page, its tabs switch the
 * list between the categories ([TabSelectionListener]) and the articles, and the screen's search item searches
 * it ([searchQueryCoroutine]).
 */
open class ArticleData : Fragment() {
    /** The articles' view model, this list's own, loading the category of its arguments (FragmentLazyProvider's factory). */
    val viewModel: ArticlesViewModel by lazy {
        // Scoped to this fragment, so a category list stacked over the top list has its own model,
        // and the model outlives a configuration change.
        ViewModelProvider(this, FragmentLazyProvider(this, 0).invoke() as ViewModelProvider.Factory).get(ArticlesViewModel::class.java)
    }

    /** The search on (trimmed), null or empty while none is. */
    var searchQuery: String? = null

    /** Whether a search is on (its articles opened are marked opened from a search). */
    val isSearchEnabled: Boolean
        get() = !searchQuery.isNullOrEmpty()

    /** Whether the home screen's search item is open over this list. */
    var isSearchActive = false

    /** Whether the next search run is to be skipped (an article was opened while a search was on). */
    var skipSearch = false

    /** Whether articles found beyond the list are known (shown while a search is on). */
    var hasExceptionalResources = false

    /** The shortest search (trimmed) that is run; a shorter one leaves the list as it is. */
    val minQueryLength = 2

    /** What the list shows: the articles, or the categories ([showSection]); and whether an empty list says so. */
    class ResourcesAdapter {
        /**
         * When false, an empty list shows no row at all.
         */
        var showEmptyState = true

        /**
         * Read by notifyResourcesChanged to choose between categories and articles, and by
         * isSectionSearch.
         */
        var showSections = false
            private set

        /** Shows the categories ([enable]) or the articles; [from] is the articles tab switched from, which changes nothing here. */
        fun showSection(enable: Boolean, from: Boolean) {
            // Only [enable] is kept; the caller redraws, since this changes no rows by itself.
            showSections = enable
        }
    }

    val resourcesAdapter = ResourcesAdapter()

    /** The last debounced search run ([search]), the list's collector, the categories' and the found-beyond articles'. */
    var searchJob: Job? = null
    var resourcesJob: Job? = null
    var articlesJob: Job? = null
    var bubbleJob: Job? = null

    /** The categories and articles tabs (shown on the home screen's top list) and their colours. */
    lateinit var subCategoryTabButton: Button
    /**
     * Set in onCreateView; reading either button before the view is made throws
     * UninitializedPropertyAccessException.
     */
    lateinit var articleTabButton: Button
    /**
     * Both colours are resolved on first read, not when the fragment is made.
     */
    val selectedTabColor: ColorStateList by lazy { FragmentLazyProvider(this, 1).invoke() as ColorStateList }
    val unselectedTabColor: ColorStateList by lazy { FragmentLazyProvider(this, 3).invoke() as ColorStateList }

    /** Whether the home screen's pager may be swiped while this list shows: not while the search is open. */
    val allowPaging: Boolean
        get() = !isSearchActive

    /** Whether the list is shown expanded (the home screen collapses it each time its articles page is selected). */
    var isExpanded = false

    /** The list's content (the articles' titles). */
    var contentView: LinearLayout? = null

    /** The list's title: its category's name ("category_name"); null for the top list. */
    fun getTitle(): String? = arguments?.getString("category_name")

    /**
     * The view is built in code: the tabs row first, then the scroll view around contentView,
     * which notifyResourcesChanged fills.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        contentView = list
        // Each button reports itself as checked to the shared TabSelectionListener. That listener
        // is lazy, so it is made on the first click or in onViewCreated.
        fun tab(id: Int, label: Int) = Button(requireContext()).apply {
            this.id = id
            setText(label)
            setOnClickListener { tabSelection.onButtonChecked(id, true) }
        }
        subCategoryTabButton = tab(R.id.subCategoryTabButton, com.zoho.livechat.android.R.string.siq_article_categories)
        articleTabButton = tab(R.id.articleTabButton, com.zoho.livechat.android.R.string.siq_home_tab_articles)
        val tabs = LinearLayout(requireContext()).apply {
            addView(subCategoryTabButton)
            addView(articleTabButton)
            // The buttons are always made, so the lateinit fields are set even where the row is
            // hidden (GONE).
            visibility = if (tabsShown) View.VISIBLE else View.GONE
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // An opaque page: a category's list is laid over the list it was opened from.
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(tabs)
            addView(ScrollView(requireContext()).apply { addView(list) })
        }
    }

    /**
     * The collectors start before the first tab is chosen, so the data they bring is drawn in
     * whichever mode the tab leaves.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Jobs started in lifecycleScope are cancelled when the fragment's lifecycle is destroyed.
        resourcesJob = lifecycleScope.launch { collectResourcesOnResume() }
        bubbleJob = lifecycleScope.launch { bubbleHolder() }
        if (tabsShown) {
            // The top list starts on the articles tab, as if its button had been clicked.
            tabSelection.onButtonChecked(R.id.articleTabButton, true)
            // The categories are loaded and then collected, so articlesCoroutine redraws each time
            // they change.
            viewModel.loadResources()
            articlesJob = lifecycleScope.launch { articlesCoroutine() }
        }
    }

    private val tabSelection by lazy { TabSelectionListener(this) }

    /** Whether the tabs show: on the home screen's top list (no category). */
    private val tabsShown: Boolean
        get() = activity is SalesIQActivity && getTitle() == null

    /** Shows the list anew, as it is when the page comes back. */
    override fun onResume() {
        super.onResume()
        notifyResourcesChanged()
    }

    /** Shows the kept articles found beyond the list as they come (the list shows them while a search is on). */
    suspend fun bubbleHolder() {
        // Any non-null emission marks found-beyond articles as known, and a null one clears that.
        // Either way the rows are rebuilt.
        viewModel.exceptionalResourceState.value.collect {
            hasExceptionalResources = it != null
            notifyResourcesChanged()
        }
    }

    /** Shows the categories as they load. */
    suspend fun articlesCoroutine() {
        // The emitted value is not used; notifyResourcesChanged reads allResources().value again.
        viewModel.allResources().collect { refreshViews() }
    }

    /** Whether the search is over the categories (their tab is on). */
    fun isSectionSearch(): Boolean = resourcesAdapter.showSections

    /** Shows the categories a search found. */
    fun showFilteredResources(resources: List<ResourceLink>) {
        // A copy, used only while the categories tab is on and a search is on; otherwise all
        // categories show.
        viewModel.resourceBuffer = resources.toMutableList()
        refreshViews()
    }

    fun refreshViews() = notifyResourcesChanged()

    /** Runs a search of the list after a pause in typing, the run before it dropped ([searchQueryCoroutine]). */
    fun search(query: String?) {
        // Only the latest query's run goes on. Typing "ab" then "abc" quickly cancels the "ab" run
        // before it changes the list.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            searchQueryCoroutine(query)
            // A cleared search shows the list's own articles again, loaded as when the page first showed.
            if (query.isNullOrBlank() && searchQuery.isNullOrEmpty()) viewModel.loadArticles(arguments?.getString("category_id"))
        }
    }

    /** The home screen's search item opened: its query box searches this list. */
    fun onMenuItemSelected(item: MenuItem) {
        // While true, allowPaging is false, so the home screen's pager holds still.
        isSearchActive = true
        (item.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing more; every change of the text has already started a search.
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(newText: String): Boolean {
                // Deletions count too: emptying the box runs search with an empty query.
                search(newText)
                return true
            }
        })
    }

    /** The home screen's search item closed: the list shows again without the search, and the box's typing goes back to the screen's listener. */
    fun onMenuItemClicked(item: MenuItem) {
        isSearchActive = false
        // A null query ends any search. Once searchQuery is empty again, the category's articles
        // are reloaded.
        search(null)
        (activity as? SalesIQActivity)?.let { (item.actionView as? SearchView)?.setOnQueryTextListener(MultiTypeHandler(it, 3)) }
    }

    /** Shows the articles' titles (or, on the categories tab, the categories') anew; "No article" while there are none. */
    fun notifyResourcesChanged() {
        // Before onCreateView there are no rows to draw, so the call does nothing.
        val list = contentView ?: return
        // On the categories tab with a search on, the found categories show; with no found
        // categories, or no search, all categories show.
        val resources: List<SalesIQResource> = if (resourcesAdapter.showSections) {
            (if (isSearchEnabled) viewModel.resourceBuffer else null) ?: viewModel.allResources().value.orEmpty()
        } else {
            // Found-beyond articles join only while both a search is on and some are known.
            val beyond = if (hasExceptionalResources && !searchQuery.isNullOrEmpty()) {
                viewModel.exceptionalResourceState.value.value.orEmpty()
            } else {
                emptyList()
            }
            // The list's own articles come first and the found ones after them.
            viewModel.dataFlow.value.value + beyond
        }
        // Every call rebuilds all rows from scratch, so the rows always match the current values.
        list.removeAllViews()
        // The empty row replaces the list; the loop below then adds nothing.
        if (resources.isEmpty() && resourcesAdapter.showEmptyState) {
            list.addView(TextView(requireContext()).apply { setText(com.zoho.livechat.android.R.string.siq_article_none) })
        }
        // A tapped row is opened through the list's click handler.
        resources.forEach { resource ->
            list.addView(TextView(requireContext()).apply {
                // A resource of another kind still gets a row, with no text, that opens on click.
                text = when (resource) {
                    is SalesIQResource.Data -> resource.title
                    is ResourceLink -> resource.title
                    else -> null
                }
                // The handler is made on each tap with this fragment, so it can call back into
                // showResource or openArticle.
                setOnClickListener { ResourceClickHandler(this@ArticleData).invoke(resource) }
            })
        }
    }

    /** Opens the article's page (ArticlesActivity on its id, which marks it viewed). */
    fun openArticle(articleId: String) {
        startActivity(Intent(requireContext(), ArticlesActivity::class.java).putExtra("article_id", articleId))
    }

    companion object {
        /**
         * Shows the list a link or section row leads to: the articles of its category, laid over the list on the
         * home screen's articles page (back returns to it), else in an articles screen of its own.
         */
        fun showResource(fragment: ArticleData, resource: SalesIQResource) {
            // Only link and section rows lead to a category; any other resource leaves everything
            // as it is.
            val (categoryId, name) = when (resource) {
                is ResourceLink -> resource.id to resource.title
                is ResourceSection -> resource.id to resource.title
                else -> return
            }
            // The category is stacked in place only when what SalesIQActivity.C() gives is an
            // ArticlesContainerFragment.
            if ((fragment.activity as? SalesIQActivity)?.C() is ArticlesContainerFragment) {
                // The new list has a category name, so getTitle is non-null there and its tabs
                // stay hidden.
                val category = ArticleData().apply {
                    arguments = Bundle().apply {
                        putString("category_id", categoryId)
                        putString("category_name", name)
                    }
                }
                // Hiding rather than replacing keeps this list's view and state. Popping the back
                // stack removes the category list and shows this one again.
                fragment.parentFragmentManager.beginTransaction()
                    .hide(fragment)
                    .add(R.id.container, category, ArticleData::class.java.name)
                    .addToBackStack(null)
                    .commit()
                return
            }
            // The activity gets only the category id, not its name.
            fragment.startActivity(
                Intent(fragment.requireContext(), ArticlesActivity::class.java).putExtra("category_id", categoryId)
            )
        }
    }
}
