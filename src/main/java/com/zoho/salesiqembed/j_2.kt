package com.zoho.salesiqembed

import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener

/**
 * The SDK's knowledge base as the chat reaches it: opens a shared resource by its kind and id
 * through the opener the host registers; without one the knowledge base is off.
 */
object j_2 {
    /** The code told when the knowledge base is off. */
    const val ERROR_DISABLED = 600

    /** The code told when the opener has no resource of that id. */
    const val ERROR_NOT_FOUND = 604

    /** Opens the resource of a kind and id, true when it was found; null while the knowledge base is off. */
    @JvmField
    var opener: ((h, String) -> Boolean)? = null

    @JvmStatic
    fun d(type: h, id: String?, listener: OpenResourceListener?) {
        val open = opener
        when {
            open == null -> listener?.onFailure(ERROR_DISABLED, "Knowledge base is not enabled")
            id != null && open(type, id) -> listener?.onSuccess()
            else -> listener?.onFailure(ERROR_NOT_FOUND, "No $type resource $id")
        }
    }
}
