package usecases

import app.lanlanix.flow.ResourceRepository

/** The list use case: the knowledge base's article lists and searches, through the repository. */
class ListApi(val repository: ResourceRepository)
