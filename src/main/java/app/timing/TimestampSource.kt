/*
 * Delegates each u_2 member to an optional source and uses defaults when source is null: b gives 1
 * and the enum getters give UNKNOWN. The secondary constructor builds extras as a RefreshDeadline
 * from the clock.
 */
package app.timing

import U.W0_2
import U.r_2
import U.s_2
import U.t_2
import U.u_2
import app.refresh.RefreshDeadline

class TimestampSource(
    val source: Any?,
    val extras: Any?,
    private val fallbackTimestamp: Long
) : u_2 {

    constructor(clock: Clock, fallbackTimestamp: Long) :
            this(clock, RefreshDeadline(clock), fallbackTimestamp)

    override fun a(): W0_2 = extras as W0_2

    override fun b(): Int = (source as u_2?)?.b() ?: 1

    override fun getTimestamp(): Long {
        // With no source, -1 marks an absent fallback, and the call then throws
        // IllegalStateException.
        return (source as u_2?)?.getTimestamp()
            ?: if (fallbackTimestamp != -1L) fallbackTimestamp
            else error("No timestamp is available.")
    }

    override fun m(): s_2 = (source as u_2?)?.m() ?: s_2.UNKNOWN

    override fun o(): t_2 = (source as u_2?)?.o() ?: t_2.UNKNOWN

    override fun p(): r_2 = (source as u_2?)?.p() ?: r_2.UNKNOWN
}
