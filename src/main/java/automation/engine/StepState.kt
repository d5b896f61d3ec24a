/*
 * The helper reports PREPARING before a schedule's pipeline and FINISHED after it.
 */
package automation.engine

/** The steps a schedule passes through while the engine runs it. */
enum class StepState {
    PREPARING,
    EXECUTING,
    FINISHED,
}
