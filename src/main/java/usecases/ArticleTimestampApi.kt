package usecases

import app.lanlanix.flow.ResourceRepository

/** The article timestamp use case: marks when an article was last opened from a search, through the repository. */
class ArticleTimestampApi(val repository: ResourceRepository)
