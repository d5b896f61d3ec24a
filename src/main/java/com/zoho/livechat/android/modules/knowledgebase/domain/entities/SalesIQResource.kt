package com.zoho.livechat.android.modules.knowledgebase.domain.entities

/** An entry of the knowledge base's lists; a resource (an article) is its [Data]. */
abstract class SalesIQResource {
    /** A resource's data: its id, title, how often it was viewed and rated, its language and its content (HTML). */
    class Data(val id: String, val title: String?, val stats: Stats?, val language: Language? = null, val content: String? = null) :
        SalesIQResource()

    /** How often a resource was viewed, liked and disliked. */
    class Stats(val viewed: Int, val liked: Int? = null, val disliked: Int? = null)

    /** A resource's language, by its code. */
    class Language(val code: String?)
}
