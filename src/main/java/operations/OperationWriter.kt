/*
 * Only the action "set" writes a value; any other action, however spelled, removes the key.
 */
package operations

import app.channels.BatchWriter
import app.notifications2.Operation

/** Writes one operation into a batch. */
object OperationWriter {
    @JvmStatic
    fun write(operation: Operation, batch: BatchWriter) {
        when (operation.action) {
            "set" -> batch.setAttribute(operation.key, operation.value)
            else -> batch.removeAttribute(operation.key)
        }
    }
}
