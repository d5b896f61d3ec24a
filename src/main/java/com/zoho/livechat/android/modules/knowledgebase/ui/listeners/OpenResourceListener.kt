/*
 * Declares the two outcomes of opening a resource: success, or failure with a code and a message.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

/** Told whether a knowledge base resource could be opened, or why not. */
interface OpenResourceListener {
    fun onSuccess()
    fun onFailure(code: Int, message: String?)
}
