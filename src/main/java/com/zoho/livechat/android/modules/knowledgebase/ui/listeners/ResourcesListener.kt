/*
 * Declares the callbacks that a requested page of knowledge-base resources ends in.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

/** What the app is told of a page of knowledge-base resources it asked for. */
interface ResourcesListener {
    /** The page's resources, and whether more follow it. */
    fun onSuccess(resources: List<*>, moreDataAvailable: Boolean)

    /**
     * The message may be null.
     */
    fun onFailure(code: Int, message: String?)
}
