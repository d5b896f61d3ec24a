package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.launch

/**
 * Shows an article of the knowledge base: the one whose id ("article_id") or address
 * ("article_url") it was opened with; an article opened by id is marked viewed in the kept articles.
 * With neither it lists the titles of the kept articles (of the category "category_id", if given),
 * saying there is no article while it has none.
 */
class ArticlesActivity : AppCompatActivity() {
    /** The shown article's page (viewed marks, like and dislike). */
    val articleViewModel: ArticleViewModel by lazy { ViewModelProvider(this).get(ArticleViewModel::class.java) }

    /** The listed articles. */
    val articlesViewModel: ArticlesViewModel by lazy { ViewModelProvider(this).get(ArticlesViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("article_id")
        val url = intent.getStringExtra("article_url")
        val none = getString(com.zoho.livechat.android.R.string.siq_article_none)
        if (id == null && url == null) {
            val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            setContentView(ScrollView(this).apply { addView(list) })
            lifecycleScope.launch {
                articlesViewModel.dataFlow.value.collect { articles ->
                    list.removeAllViews()
                    articles.map { it.title }.ifEmpty { listOf(none) }
                        .forEach { title -> list.addView(TextView(this@ArticlesActivity).apply { text = title }) }
                }
            }
            if (savedInstanceState == null) articlesViewModel.loadArticles(intent.getStringExtra("category_id"))
            return
        }
        val view = TextView(this)
        view.text = id ?: url
        setContentView(view)
        if (id != null && savedInstanceState == null) articleViewModel.markViewed(id)
    }
}
