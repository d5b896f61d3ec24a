/*
 * A fun interface, so a lambda can receive the ErrorResult.
 */
package transfer

import app.core.ErrorResult

/** Told how a transfer ended. */
fun interface TransferListener {
    fun onResult(result: ErrorResult)
}
