/*
 * Collects reported events with their details in arrival order, adding under the list's lock.
 */
package reporting

/** Keeps the events a thumbnail source reports, with the detail given with each, in report order. */
class ReportSink {
    val reports = ArrayList<Pair<Any, Any?>>()

    fun report(event: Any, detail: Any?) {
        synchronized(reports) { reports.add(event to detail) }
    }
}
