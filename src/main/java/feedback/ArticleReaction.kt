package feedback

/** How the visitor rated a knowledge-base article; kept by name in the article's rated_type. */
enum class ArticleReaction { Liked, Disliked }
