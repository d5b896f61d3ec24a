/*
 * Passes the operation back with the result, so callers can tell which load finished.
 */
package loading

import ops.Operation

/** Told when an operation's load is complete, with its result. */
interface LoadCallback {
    fun onComplete(operation: Operation, result: LoadResult)
}
