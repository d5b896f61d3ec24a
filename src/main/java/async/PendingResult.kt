package async

/** The result of a camera operation, given once the operation has run. */
interface PendingResult
