/*
 * Four callbacks, one per article action, each taking a nullable id, so implementations must
 * handle a null id as well as a real one.
 */
package com.zoho.livechat.android.listeners

/**
 * The app's listener of the FAQ's articles, handed in by the app: told by an article's id (null when
 * the event has no resource) when the visitor opens, closes, likes or dislikes it.
 */
interface SalesIQFAQListener {
    fun handleArticleOpened(articleId: String?)

    fun handleArticleClosed(articleId: String?)

    fun handleArticleLiked(articleId: String?)

    fun handleArticleDisliked(articleId: String?)
}
