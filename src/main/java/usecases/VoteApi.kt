package usecases

import app.lanlanix.flow.ResourceRepository

/** The vote use case: the visitor's like or dislike of an article, kept through the repository. */
class VoteApi(val repository: ResourceRepository)
