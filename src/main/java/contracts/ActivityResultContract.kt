package contracts

/** How a request's input becomes the intent launched, and the returned result code and data its output. */
abstract class ActivityResultContract<I, O> : androidx.activity.result.contract.ActivityResultContract<I, O>()
