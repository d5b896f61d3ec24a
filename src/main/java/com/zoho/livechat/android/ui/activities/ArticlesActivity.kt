/*
 * Picks its screen from the launching intent. With neither extra it shows the article list; with
 * an id it shows that article's page; with only an address it shows the address as text. Fragments
 * are added only when savedInstanceState is null, because after recreation the fragment manager
 * restores the fragment it already holds. Both view models are obtained lazily through
 * ViewModelProvider, so they are scoped to this activity and outlive a rotation.
 */
package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.knowledgebase.fragments.ArticleData
import app.ui5.ArticleFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

/**
 * Shows an article of the knowledge base: the one whose id ("article_id") or address
 * ("article_url") it was opened with; an article opened by id is shown on its page (ArticleFragment, with
 * its like and dislike) and marked viewed in the kept articles.
 * With neither it shows the articles screen (ArticleData) with the kept articles (of the category
 * "category_id", if given).
 */
class ArticlesActivity : AppCompatActivity() {
    /** The shown article's page (viewed marks, like and dislike). */
    val articleViewModel: ArticleViewModel by lazy { ViewModelProvider(this).get(ArticleViewModel::class.java) }

    /** The listed articles (the articles screen's view model). */
    val articlesViewModel: ArticlesViewModel by lazy { ViewModelProvider(this).get(ArticlesViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("article_id")
        val url = intent.getStringExtra("article_url")
        if (id == null && url == null) {
            if (savedInstanceState == null) {
                // The list loads the category it is given (its own view model).
                val list = ArticleData().apply { arguments = Bundle().apply { putString("category_id", intent.getStringExtra("category_id")) } }
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, list, ArticleData::class.java.name)
                    .commit()
            }
            return
        }
        // When both extras are given the id wins, because this branch is checked first and
        // returns. The address branch is reached only when id is null and url is not.
        if (id != null) {
            if (savedInstanceState == null) {
                val page = ArticleFragment().apply { arguments = Bundle().apply { putString("article_id", id) } }
                supportFragmentManager.beginTransaction().replace(android.R.id.content, page, ArticleFragment::class.java.name).commit()
                // Marking and loading happen only on first creation, so rotating the screen does
                // not mark the article viewed a second time.
                articleViewModel.markViewed(id)
                // The page reads the article's title, language and counts from the kept articles.
                articlesViewModel.loadArticles(null)
            }
            return
        }
        // The address becomes the text of a plain TextView, which is set as the whole content
        // view.
        val view = TextView(this)
        view.text = url
        setContentView(view)
    }
}
