package net.garrobex

import app.core.PendingConsentChat
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.request.HttpRequestData
import kotlinx.coroutines.Job

/**
 * Executes a request on the engine, failing when the engine's job is no longer active.
 */
class ClientExecuteCoroutine(
    private val client: ClientEngine,
    private val request: HttpRequestData
) {
    public suspend fun execute(): Any? {
        val coroutineContext = client.coroutineContext
        val engineJob = coroutineContext[Job]
        // A missing or inactive engine job is treated as a closed client, so the request fails
        // with code 4 and is never sent.
        if (engineJob == null || !engineJob.isActive) {
            throw PendingConsentChat("Client already closed", 4)
        }

        return (client as OkHttpEngine).execute(request)
    }
}
