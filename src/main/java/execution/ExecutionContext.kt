/*
 * Holds a schedule run's input and time, plus its output once produced.
 */
package execution

/** What a schedule runs with: its [input], its [output] once the pipeline ran, and the time [now]. */
class ExecutionContext(val input: Any?, val now: Long) {
    var output: Any? = null
}
