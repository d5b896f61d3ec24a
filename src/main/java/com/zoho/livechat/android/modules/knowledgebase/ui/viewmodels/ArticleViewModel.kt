package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanlanix.flow.ResourceRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import feedback.ArticleReaction
import knowledgebase.articles.articleReactionCoroutine
import knowledgebase.articles.articleRefreshCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import usecases.ArticleStatsApi
import usecases.VoteApi

/** One article's page: marks the article viewed and keeps the visitor's like or dislike of it. */
class ArticleViewModel : ViewModel() {
    /** The widget's resource repository. */
    val d1 = lazy { ResourceRepository.getInstance(MobilistenInitProvider.application) }

    /** The vote use case (like, dislike). */
    val e1 = lazy { VoteApi(d1.value) }

    /** The statistics use case (viewed marks). */
    val g1 = lazy { ArticleStatsApi(d1.value) }

    /** The ids of the articles whose like is kept, as each is kept (shown back on their pages). */
    val likeFlow = lazy { MutableSharedFlow<String>(extraBufferCapacity = 1) }

    /** The ids of the articles whose dislike is kept, as each is kept. */
    val dislikeFlow = lazy { MutableSharedFlow<String>(extraBufferCapacity = 1) }

    /** Marks the article viewed now. */
    fun markViewed(articleId: String): Job = viewModelScope.launch { articleRefreshCoroutine(articleId) }

    /** Keeps the visitor's reaction to the article; once kept, a like or dislike is sent as a knowledge-base event. */
    fun submitReaction(articleId: String, locale: String?, reaction: ArticleReaction): Job =
        viewModelScope.launch { articleReactionCoroutine(articleId, locale.orEmpty(), reaction) }

    /**
     * A state of the article's page, read by the page's state collector (app.ui5.ArticleStateCollector) by
     * its order: the first stops the page's running job, the second leaves it running, the third closes the
     * screen and stops the job.
     */
    enum class a_2 { Stopped, Active, Closed }
}
