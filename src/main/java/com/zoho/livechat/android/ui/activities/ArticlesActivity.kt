package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel

/**
 * Shows an article of the knowledge base: the one whose id ("article_id") or address
 * ("article_url") it was opened with; with neither it says there is no article. An article opened
 * by id is marked viewed in the kept articles.
 */
class ArticlesActivity : AppCompatActivity() {
    /** The shown article's page (viewed marks, like and dislike). */
    val articleViewModel: ArticleViewModel by lazy { ViewModelProvider(this).get(ArticleViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("article_id")
        val url = intent.getStringExtra("article_url")
        val view = TextView(this)
        view.text = id ?: url ?: getString(com.zoho.livechat.android.R.string.siq_article_none)
        setContentView(view)
        if (id != null && savedInstanceState == null) articleViewModel.markViewed(id)
    }
}
