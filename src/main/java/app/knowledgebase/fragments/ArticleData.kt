package app.knowledgebase.fragments

/** An article as the knowledge base screens show it. */
data class ArticleData(val articleId: String?)
