/*
 * Turns a one-argument function into a lifecycle Observer whose changes go straight to that
 * function. Equality and hash come from the function, so wrapping it again yields an equal
 * observer.
 */
package com.belrozo.videobox.view.mm

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MMSessionFilesFunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    /**
     * Only the interfaces and the delegate are checked, so an equal FunctionObserver also compares
     * equal.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
