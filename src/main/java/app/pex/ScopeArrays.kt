/*
 * Forwards to app.support.ScopeArrays so that two callers can import these calls from this
 * package; both return exactly what the delegate returns.
 */
package app.pex

import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.m_2

object ScopeArrays {
    /** The same future as app.support.ScopeArrays.getFuture: this name is the one ContactUtils imports. */
    @JvmStatic
    fun getFuture(resolver: k_2<Any?>): m_2 = app.support.ScopeArrays.getFuture(resolver)

    /** app.support.ScopeArrays.isMainThread under the name TaggedWrapper imports. */
    @JvmStatic
    fun isMainThread(): Boolean = app.support.ScopeArrays.isMainThread()
}
