/*
 * Receives each report together with its event's layout data.
 */
package reporter

/** Takes the reports of a layout, each with the layout data of its event. */
interface EventReporter {
    fun report(report: Any, layoutData: Any?)
}
