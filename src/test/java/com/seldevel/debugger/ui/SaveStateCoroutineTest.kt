/*
 * Checks that the UI state is saved into the view model only after the toggle's target is off and
 * it has settled. It then checks that the saved state is whatever the state holds at that moment.
 */
package com.seldevel.debugger.ui

import androidx.compose.ui.unit.Density
import com.seldevel.debugger.DebuggerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import runtime.RuntimeCalls
import toggles.ToggleStates

class SaveStateCoroutineTest {
    @Test
    fun savesTheLatestStateOnlyOnceTheToggleHasSettledOff() {
        val toggle = ToggleStates(false)
        val model = DebuggerViewModel()
        val first = UiState(Density { 1f }, 56f)
        val state = RuntimeCalls.mutableStateOf<Any?>(first)
        val save = SaveStateCoroutine(toggle, model, state, null)
        val scope = CoroutineScope(Dispatchers.Unconfined)

        // While the target is on, nothing is saved, whether or not the toggle has settled.
        toggle.setTarget(true)
        save.invoke(scope, null)
        assertNull(model.savedUiState)
        toggle.settle()
        save.invoke(scope, null)
        assertNull(model.savedUiState)

        toggle.setTarget(false)
        toggle.settle()
        val latest = UiState(Density { 1f }, 56f)
        state.value = latest
        // The value is read at the time of the call, so the newer state is saved, not the first
        // one.
        save.invoke(scope, null)
        assertSame(latest, model.savedUiState)
    }
}
