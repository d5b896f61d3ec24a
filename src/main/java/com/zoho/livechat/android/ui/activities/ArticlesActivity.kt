package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows an article of the knowledge base: the one whose id ("article_id") or address
 * ("article_url") it was opened with; with neither it says there is no article.
 */
class ArticlesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("article_id")
        val url = intent.getStringExtra("article_url")
        val view = TextView(this)
        view.text = id ?: url ?: getString(com.zoho.livechat.android.R.string.siq_article_none)
        setContentView(view)
    }
}
