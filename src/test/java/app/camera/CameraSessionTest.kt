/*
 * Checks that CameraSession.configure passes the parameters to the session's applyConfig at
 * OPTIONAL priority and returns the session's PendingResult as it is.
 */
package app.camera

import app.dispatch5.Priority
import async.PendingResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.lang.reflect.Proxy

class CameraSessionTest {
    @Test
    fun configureAppliesTheParametersAsOptional() {
        val calls = ArrayList<List<Any?>>()
        val result = object : PendingResult {}
        // The proxy logs each call as its method name followed by its arguments, and returns the
        // same result for every method.
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraSession::class.java)) { _, method, args ->
            calls += listOf(method.name) + args.orEmpty().toList()
            result
        } as CameraSession
        val parameters = mapOf("fps" to 30)
        assertSame(result, CameraSession.configure(session, parameters))
        assertEquals(listOf(listOf("applyConfig", parameters, Priority.OPTIONAL)), calls)
    }
}
