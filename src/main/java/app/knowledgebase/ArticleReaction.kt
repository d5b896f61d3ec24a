package app.knowledgebase

/** The visitor's rating of an article, as the article page's feedback buttons name it (the knowledge base's own enum). */
typealias ArticleReaction = feedback.ArticleReaction
