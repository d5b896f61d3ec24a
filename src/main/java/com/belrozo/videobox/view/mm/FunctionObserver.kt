/*
 * Wraps a one-argument function as a lifecycle Observer. Equality and hashing follow the wrapped
 * function, so two wrappers of one function count as the same observer.
 */
package com.belrozo.videobox.view.mm

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards every change to the wrapped function. */
class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun onChanged(value: Any?) = function.invoke(value)

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, and hashCode
     * uses that delegate too.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
