/*
 * Drives the knowledge base's article and category lists. Each load launches a loader in
 * viewModelScope, so it stops when the view model is cleared, and its result lands in one of the
 * lazily made state flows, each created on first read. Search state is split between searchKey,
 * set by search, and exceptionalResourceState, filled by getArticlesExceptional; canLoadMore reads
 * both, which also creates that flow. fetchResources returns null and launches nothing unless it
 * is asked for a section search.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanlanix.flow.ResourceRepository
import app.session.SessionApi
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import knowledgebase.articles.EmptyListLambda
import knowledgebase.articles.articlesCategoriesLoader
import knowledgebase.articles.articleTimestampUpdater
import knowledgebase.articles.articlesExceptionSearchLoader
import knowledgebase.articles.articlesSearchCollector
import knowledgebase.articles.articlesLoadCoroutine
import knowledgebase.articles.articlesPinnedCollector
import knowledgebase.articles.articlesResourceLoader
import knowledgebase.articles.articlesUnpinnedCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecases.ArticleTimestampApi
import usecases.ListApi
import resourcelist.ResourceLink

/**
 * The knowledge base's articles list: the kept articles of a category, those a search finds beyond a list, and
 * the marks of those opened from a search.
 */
class ArticlesViewModel : ViewModel() {
    /** The widget's resource repository. */
    val d1 = lazy { ResourceRepository.getInstance(MobilistenInitProvider.application) }

    /** The list use case (searches). */
    val g1 = lazy { ListApi(d1.value) }

    /** The timestamp use case (opened from a search). */
    val h1 = lazy { ArticleTimestampApi(d1.value) }

    /** The session use case, whose repository loads the articles. */
    val i1 = lazy { SessionApi(d1.value) }

    /** The articles shown (empty until a list is loaded). */
    @Suppress("UNCHECKED_CAST")
    val dataFlow = lazy { EmptyListLambda() as MutableStateFlow<List<SalesIQResource.Data>> }

    /** The kept articles a search found beyond those its list shows (null until one is looked for). */
    val exceptionalResourceState = lazy { MutableStateFlow<List<SalesIQResource.Data>?>(null) }

    /** The pinned articles in the visitor's language (null until loaded). */
    val pinnedArticles = lazy { MutableStateFlow<List<SalesIQResource.Data>?>(null) }

    /** The articles not pinned, in the visitor's language (null until loaded). */
    val unpinnedArticles = lazy { MutableStateFlow<List<SalesIQResource.Data>?>(null) }

    /** The pinned articles of any language (null until loaded). */
    val pinnedResources = lazy { MutableStateFlow<List<SalesIQResource.Data>?>(null) }

    /** The widget's portal (its screen name). */
    fun F1(): String? = LiveChatUtil.getScreenName()

    /** The language the articles are shown in. */
    fun H1(): String = LiveChatUtil.getLanguage()

    /** Loads the kept articles of the category (null: all) into [dataFlow]; [offline]: only those readable offline. */
    fun loadArticles(categoryId: String?, offline: Boolean = false, isRefresh: Boolean = false): Job =
        viewModelScope.launch { articlesLoadCoroutine(categoryId, offline, isRefresh) }

    /**
     * Loads the kept articles in the visitor's language (of the widget's departments) that are pinned into
     * [pinnedArticles], or ([isPinned] false) those that are not into [unpinnedArticles].
     */
    fun loadPinnedArticles(isPinned: Boolean): Job = viewModelScope.launch {
        // One call fills only one of the two flows; loadPinnedArticles(true) leaves
        // unpinnedArticles as it was.
        if (isPinned) articlesPinnedCollector() else articlesUnpinnedCollector()
    }

    /** Loads the kept pinned articles of any language (of the widget's departments) into [pinnedResources]. */
    fun loadPinnedResources(): Job = viewModelScope.launch { articlesResourceLoader() }

    /** Shows the kept articles whose title holds the query (in the visitor's language) as [dataFlow]. */
    fun searchArticles(query: String): Job = viewModelScope.launch { articlesSearchCollector(query) }

    /**
     * Looks for the kept articles whose title holds the search key, other than those of the given ids, into
     * [exceptionalResourceState] (those the visitor viewed last first).
     */
    fun getArticlesExceptional(articleIds: List<String?>, searchKey: String?): Job = viewModelScope.launch {
        // Null ids are dropped and a null key becomes an empty string, so ids [a, null, b] reach
        // the loader as [a, b].
        articlesExceptionSearchLoader(ArrayList(articleIds.filterNotNull()), searchKey.orEmpty())
    }

    /** Marks the article as opened from a search now. */
    fun updateLastVisitedTimestamp(articleId: String): Job =
        viewModelScope.launch { articleTimestampUpdater(articleId) }

    /** The last failure of a search (null while none; a search cleared clears it). */
    val errorState = MutableStateFlow<app.result.LanlaNixError?>(null)

    /** The kept articles' categories (null until loaded). */
    private val resources = MutableStateFlow<List<ResourceLink>?>(null)

    /**
     * A read-only view; only loadResources and fetchResources replace its value.
     */
    fun allResources(): StateFlow<List<ResourceLink>?> = resources

    /** The categories a search over them found (null: none looked for). */
    var resourceBuffer: MutableList<ResourceLink>? = null

    /** The search on (null until one runs). */
    var searchKey: String? = null
        /**
         * Only search assigns it, always with a non-null query, so once set it never goes back to
         * null here.
         */
        private set

    /** Starts a search: its query is the one on. */
    fun search(query: String) {
        // Records the query and loads nothing. It is what lets canLoadMore return true: after
        // search("tax"), with no list yet in exceptionalResourceState, canLoadMore gives true, and
        // once any list is set there, even an empty one, it gives false.
        searchKey = query
    }

    /** Loads the kept articles' categories into [allResources]. */
    fun loadResources(): Job = viewModelScope.launch { resources.value = articlesCategoriesLoader() }

    /**
     * For a search over the categories ([isSectionSearch]), loads the categories anew into [allResources] and those
     * whose name holds the query (any case) into [resourceBuffer].
     */
    fun fetchResources(query: String, isSectionSearch: Boolean): Job? = if (!isSectionSearch) null else viewModelScope.launch {
        // One read feeds both the filter and the published list, so the two agree.
        val categories = articlesCategoriesLoader()
        // Case is ignored: the query "pay" keeps "Payments" and "Repay", and an empty query keeps
        // every category.
        resourceBuffer = categories.filter { it.title.contains(query, true) }.toMutableList()
        // Published after resourceBuffer is set, so a collector reacting to the new list already
        // finds the filtered categories.
        resources.value = categories
    }

    /** Whether the search on may find more: the kept articles beyond its list are not looked for yet. */
    fun canLoadMore(): Boolean = searchKey != null && exceptionalResourceState.value.value == null
}
