package usecases

import app.lanlanix.flow.ResourceRepository

/** The article statistics use case: marks an article viewed through the repository. */
class ArticleStatsApi(val repository: ResourceRepository)
