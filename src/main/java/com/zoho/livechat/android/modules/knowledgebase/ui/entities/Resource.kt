package com.zoho.livechat.android.modules.knowledgebase.ui.entities

/**
 * A knowledge-base resource as the app is given it (a resource callback's success, the knowledge-base
 * and FAQ listeners). The id may be null; the FAQ listener is handed the id alone.
 */
data class Resource(val id: String?)
