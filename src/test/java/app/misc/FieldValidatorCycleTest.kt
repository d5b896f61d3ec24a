package app.misc

import android.media.AudioManager
import android.os.HandlerThread
import android.os.Handler
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.robolectric.RuntimeEnvironment
import app.model.ComposeLambda
import app.util.HandlerWrapper
import debugui.DebugLocals
import debugui.PanelHost
import items.DebugContentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.ComposerImpl
import runtime.RestartScope
import runtime.RuntimeComposer
import runtime.SlotComposer
import styles.ComponentStyle
import transitions.TransitionState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The cycle as the program joins it: FieldValidator's composables restart through ComposeLambda, its audio lookup through TaskRunner. */
@RunWith(RobolectricTestRunner::class)
class FieldValidatorCycleTest {

    /** A composer that keeps the restart scopes the composables close. */
    private class ScopeKeeper(val slots: SlotComposer) : ComposerImpl(slots) {
        val scopes = ArrayList<RestartScope>()
        override fun endRestartGroup(): RestartScope? = super.endRestartGroup()?.also { scopes.add(it) }
    }

    @Test
    fun debugContentEmitsItsBoxAndRestartsThroughComposeLambda() {
        val slots = SlotComposer()
        val composer = ScopeKeeper(slots)
        val item = DebugContentItem(ComponentStyle(null, 0f, 0f, null, Alignment.Center, null), emptyList())
        slots.compose { _, _ -> FieldValidator.debugContent(item, Modifier, composer, 0) }
        assertEquals(1, slots.root.children.size)
        // The restart block is ComposeLambda kind 9, which composes the same item again.
        val restart = composer.scopes.last().updateScope
        assertTrue(restart is ComposeLambda && restart.id == 9)
        slots.compose { _, _ -> composer.scopes.last().recompose(composer, 0) }
        assertEquals(1, slots.root.children.size)
        assertTrue(composer.scopes.size >= 2)
    }

    @Test
    fun skippedEffectBlockLeavesTheNextOneItsOwnSlots() {
        val slots = SlotComposer(mapOf(DebugLocals.LOCAL_PANEL_HOST to PanelHost(TransitionState(false))))
        val results = ArrayList<Any?>()
        val first = object : HandlerWrapper { override fun onResult(p0: Any?) { results += "first" } }
        val second = object : HandlerWrapper { override fun onResult(p0: Any?) { results += "second" } }
        val content = { c: RuntimeComposer, _: Int ->
            FieldValidator.onEffectBlock(first, c, 0)
            FieldValidator.onEffectBlock(second, c, 0)
        }
        slots.compose(content)
        assertEquals(listOf<Any?>("first", "second"), results)
        // Neither block changed: both groups are skipped, each past its own slots, and no effect runs again.
        slots.compose(content)
        assertEquals(2, slots.skippedGroups)
        assertEquals(listOf<Any?>("first", "second"), results)
    }

    @Test
    fun audioManagerOffTheMainLooperIsFetchedByTaskRunner() {
        val context = RuntimeEnvironment.getApplication()
        val thread = HandlerThread("audio-lookup").apply { start() }
        val done = CountDownLatch(1)
        var found: AudioManager? = null
        // A thread with its own looper blocks while TaskRunner kind 7 fetches the service.
        Handler(thread.looper).post {
            found = FieldValidator.getAudioManager(context)
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        thread.quitSafely()
        assertNotNull(found)
        assertSame(found, FieldValidator.audioManager)
    }
}
