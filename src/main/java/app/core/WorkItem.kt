/*
 * Has one method, so a lambda can serve as a work item.
 */
package app.core

/** A piece of work handed to an executor. */
fun interface WorkItem {
    fun perform()
}
