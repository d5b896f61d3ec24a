package app.effects

import kotlinx.coroutines.runBlocking
import model.RenderContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoadStateTest {
    private val context = object : RenderContext {}

    @Test
    fun aPlainLoadShowsNoProgressAndEndsWithItsItemsOrFailure() = runBlocking {
        val seen = ArrayList<LoadStateMachine.Status>()
        lateinit var machine: LoadStateMachine
        machine = LoadStateMachine { listOf(it).also { _ -> seen += machine.status.value } }
        loadStateCoroutine(LoadState(machine, context))
        assertEquals(listOf(LoadStateMachine.Status.Loading(showProgress = false, isPullRefresh = false)), seen)
        assertEquals(LoadStateMachine.Status.Loaded(listOf(context)), machine.status.value)
        val failing = LoadStateMachine { throw IllegalStateException("offline") }
        loadStateCoroutine(LoadState(failing, context))
        assertTrue((failing.status.value as LoadStateMachine.Status.Failed).error is IllegalStateException)
    }
}
