/*
 * Declares two shared keys: an attribute key for the client configuration and a coroutine name for
 * call contexts.
 */
package net.garrobex

import io.ktor.client.HttpClientConfig
import io.ktor.util.AttributeKey
import kotlinx.coroutines.CoroutineName

internal abstract class CallConfigAttributes {

    companion object {
        val ClientConfigAttribute = AttributeKey<HttpClientConfig<*>>("client-config")

        val CallContextKey = CoroutineName("call-context")

    }

}
