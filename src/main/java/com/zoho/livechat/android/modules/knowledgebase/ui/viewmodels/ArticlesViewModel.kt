package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanlanix.flow.ResourceRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import knowledgebase.articles.articleTimestampUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecases.ArticleTimestampApi

/** The knowledge base's articles list: marks the articles the visitor opens from a search. */
class ArticlesViewModel : ViewModel() {
    /** The widget's resource repository. */
    val d1 = lazy { ResourceRepository.getInstance(MobilistenInitProvider.application) }

    /** The timestamp use case (opened from a search). */
    val h1 = lazy { ArticleTimestampApi(d1.value) }

    /** Marks the article as opened from a search now. */
    fun updateLastVisitedTimestamp(articleId: String): Job =
        viewModelScope.launch { articleTimestampUpdater(articleId) }
}
