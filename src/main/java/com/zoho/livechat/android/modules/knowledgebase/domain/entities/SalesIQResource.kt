package com.zoho.livechat.android.modules.knowledgebase.domain.entities

/** An entry of the knowledge base's lists; a resource (an article) is its [Data]. */
abstract class SalesIQResource {
    /** A resource's data: its id, title and how often it was viewed. */
    class Data(val id: String, val title: String?, val stats: Stats?) : SalesIQResource()

    /** How often a resource was viewed. */
    class Stats(val viewed: Int)
}
