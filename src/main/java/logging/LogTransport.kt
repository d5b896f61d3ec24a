/*
 * log drops a record when disabled is set or transport is still null, so records sent before a
 * transport is assigned are lost, not queued.
 */
package logging

import com.google.android.gms.internal.play_billing.zzji
import transport.Transport

/**
 * Sends the billing client's log records through [transport]. When [disabled] (no transport could
 * be made), records are dropped. [kind] tells the loggers apart.
 */
class LogTransport(@JvmField val kind: Int, @JvmField var disabled: Boolean) {
    @JvmField
    var transport: Transport? = null

    fun log(record: zzji) {
        if (disabled) return
        val target = transport ?: return
        target.send(record)
    }
}
