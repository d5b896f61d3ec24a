package usecase

/** Use cases that can't run together on the camera. */
class UseCaseException(cause: Throwable) : Exception(cause.message, cause)
