package app.results

/**
 * A suspend block is resumed with a plain value, or with a [Failure] carrying what the awaited call
 * threw.
 */
object ResultChecks {
    class Failure(@JvmField val exception: Throwable)

    /** Throws what the awaited call threw; a plain value passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failure) {
            throw result.exception
        }
    }

    /** The value a block is resumed with for [result]. */
    @JvmStatic
    fun unwrap(result: Result<Any?>): Any? {
        val exception = result.exceptionOrNull()
        return if (exception != null) Failure(exception) else result.getOrNull()
    }

    /** The Kotlin result for a block's outcome: a [Failure] becomes a failed result. */
    @JvmStatic
    fun wrap(outcome: Any?): Result<Any?> {
        return if (outcome is Failure) Result.failure(outcome.exception) else Result.success(outcome)
    }
}
