/*
 * Tests ClientExecuteCoroutine against a Ktor OkHttp engine and a MockWebServer, and also the
 * context and close behaviour of OkHttpEngineBase. The first test builds the call context by hand
 * and wraps it in Ktor's context element through reflection, then runs one request. It then closes
 * the engine and expects a second request to be refused with PendingConsentChat code 4 before it
 * reaches the server.
 */
package net.garrobex

import app.core.PendingConsentChat
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpResponseData
import io.ktor.client.request.url
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ClientExecuteCoroutineTest {
    @Test
    fun aRequestRunsOnTheEngineAndAClosedEngineRefusesIt() {
        // use shuts the server down when the test ends, whether it passes or fails.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(201))
            val engine = OkHttpEngine(OkHttpConfig())
            val request = HttpRequestBuilder().apply { url(server.url("/videos").toString()) }.build()
            // The engine runs each call in its call context, which the client hands over in Ktor's
            // (internal) context element.
            val callContext = engine.coroutineContext + Job(engine.coroutineContext[Job])
            val element = Class.forName("io.ktor.client.engine.KtorCallContextElement")
                .getConstructor(CoroutineContext::class.java).newInstance(callContext) as CoroutineContext
            val response = runBlocking(element) {
                ClientExecuteCoroutine(engine, request).execute()
            } as HttpResponseData
            assertEquals(201, response.statusCode.value)
            assertEquals("/videos", server.takeRequest().path)
            // The call is over; then the engine closes.
            (callContext[Job] as CompletableJob).complete()
            engine.close()
            // Waits up to five seconds for the engine's job to finish, so the refusal is tested
            // against a fully closed engine.
            runBlocking { withTimeout(5000) { engine.coroutineContext[Job]!!.join() } }
            val refused = assertThrows(PendingConsentChat::class.java) {
                runBlocking(element) { ClientExecuteCoroutine(engine, request).execute() }
            }
            assertEquals(4, refused.code)
            // Only the first request ever reached the server.
            assertEquals(1, server.requestCount)
        }
    }

    @Test
    fun anEngineClosesOnceAndItsCallsShareANamedSupervisorContext() {
        // An engine base with an unconfined dispatcher and an execute that only throws, enough to
        // inspect its context without sending anything.
        val engine = object : OkHttpEngineBase() {
            override val dispatcher: CoroutineDispatcher = Dispatchers.Unconfined
            @io.ktor.util.InternalAPI
            override suspend fun execute(data: io.ktor.client.request.HttpRequestData) = error("not sent")
        }
        assertEquals("call-context", engine.coroutineContext[CoroutineName]!!.name)
        val job = engine.coroutineContext[Job]!!
        // A second close must not throw, and the job read before closing is the one that must end
        // up completed.
        engine.close()
        engine.close()
        assertTrue(job.isCompleted)
        assertEquals(4, engine.config.threadsCount)
    }
}
