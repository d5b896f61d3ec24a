package session

import usecase.UseCase

/** A camera session asked for: the features it must have and its use cases. */
class SessionSpec(val features: Set<Any>, val useCases: List<UseCase>)
