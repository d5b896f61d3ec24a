/*
 * A coroutine context element that carries a request's context and is found in any context by
 * looking it up with the companion Key.
 */
package net.garrobex

import kotlin.coroutines.CoroutineContext

/**
 * Represents coroutine context for request
 */
internal class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    public override val key: CoroutineContext.Key<CallContextElement> get() = Key

    companion object Key : CoroutineContext.Key<CallContextElement>
}
