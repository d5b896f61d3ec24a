/*
 * Builds a fresh value on every invoke and casts it unchecked to T, so the kind must match the T
 * the caller expects.
 */
package net.garrobex

import kotlinx.coroutines.SupervisorJob

/**
 * The lazy values of an OkHttpEngineBase, by kind: 0 its configuration, 1 its coroutine context,
 * a supervisor job (one failed call does not cancel the others) on the engine's dispatcher, named as a
 * call context.
 */
@Suppress("UNCHECKED_CAST")
internal class LazyInitializer<T>(private val engine: OkHttpEngineBase, private val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        // Any kind other than 0 builds the coroutine context.
        0 -> ClientConfig()
        else -> SupervisorJob() + engine.dispatcher + CallConfigAttributes.CallContextKey
    } as T
}
