package app.audience2

/**
 * A stored audience entry, by id (RepositoryFetchContinuation and BatchFetchContinuation keep one
 * across their owners' suspensions).
 */
class AudienceRecord(val id: String)
