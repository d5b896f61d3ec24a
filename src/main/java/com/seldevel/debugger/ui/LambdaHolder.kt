/*
 * Supplies one stateless item body that ignores its scope, index, composer and changed arguments,
 * draws a single Divider and returns Unit on every call.
 */
package com.seldevel.debugger.ui

import androidx.compose.material3.Divider

/**
 * The debugger list's shared item content (item scope, index, composer, changed), held once as
 * [ComposableSingletons.lambda1]: it captures nothing, so each item it draws is the same, the line
 * that separates two rows.
 */
object LambdaHolder : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        Divider()
        return Unit
    }
}
