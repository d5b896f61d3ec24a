/*
 * Declares the app-facing knowledge-base callbacks; each takes the resource kind first and then
 * the resource, which may be null.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.salesiqembed.h
import resources.ResourceError

/**
 * The app's listener of the knowledge base, handed in by the app: told of each resource of a kind
 * that the visitor opens, closes, likes or dislikes, and of an error met on one.
 */
interface SalesIQKnowledgeBaseListener {
    fun handleResourceOpened(type: h, resource: Resource?)

    fun handleResourceClosed(type: h, resource: Resource?)

    fun handleResourceLiked(type: h, resource: Resource?)

    fun handleResourceDisliked(type: h, resource: Resource?)

    /**
     * The only callback that also carries the ResourceError met on the resource.
     */
    fun onError(type: h, resource: Resource?, error: ResourceError)
}
