/*
 * Returned by the helper's prepare (SKIPPED, PREPARED) and execute (SKIPPED, FINISHED).
 */
package automation.engine

/** What came of running a schedule through the engine helper. */
enum class ExecutionResult {
    SKIPPED,
    PREPARED,
    FINISHED,
}
