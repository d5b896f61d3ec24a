/*
 * Sends an open request through the replaceable opener and reports the outcome to an optional
 * listener, as success or as one of two error codes. Setting opener to null turns the knowledge
 * base off.
 */
package com.zoho.salesiqembed

import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener

/**
 * The SDK's knowledge base as the chat reaches it: opens a shared resource by its kind and id
 * through its opener (an article on the articles screen, unless the host registers another);
 * without one the knowledge base is off.
 */
object j_2 {
    /** The code told when the knowledge base is off. */
    const val ERROR_DISABLED = 600

    /** The code told when the opener has no resource of that id. */
    const val ERROR_NOT_FOUND = 604

    /**
     * Opens the resource of a kind and id, true when it was found; null while the knowledge base is off.
     * An article opens on the articles screen by its id, as the chat's article links open it.
     */
    @JvmField
    var opener: ((h, String) -> Boolean)? = { _, id ->
        val context = com.zoho.livechat.android.provider.MobilistenInitProvider.getApplicationContext()
        context?.startActivity(android.content.Intent(context, com.zoho.livechat.android.ui.activities.ArticlesActivity::class.java)
            .putExtra("article_id", id).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        context != null
    }

    /**
     * A null listener drops the outcome. A null id is reported as not found, with "null" in the
     * message, and the opener is never called.
     */
    @JvmStatic
    fun d(type: h, id: String?, listener: OpenResourceListener?) {
        // A local copy makes the null check and the call use the same function, even if another
        // thread reassigns opener in between.
        val open = opener
        when {
            open == null -> listener?.onFailure(ERROR_DISABLED, "Knowledge base is not enabled")
            id != null && open(type, id) -> listener?.onSuccess()
            else -> listener?.onFailure(ERROR_NOT_FOUND, "No $type resource $id")
        }
    }
}
