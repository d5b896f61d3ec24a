/*
 * Keeps the debugger panel's state and history and republishes them as StateFlows for its screen.
 * K1 for an event moves the state holder through handling and back to idle while logging the
 * event. K1 for an entry upserts a captured screen by id. L1 and saveUiState store the panel's
 * position and UI state for restoring later.
 */
package com.seldevel.debugger

import app.debugger.model.DebuggerEvent
import app.debugger.state.DebuggerStateHolder
import app.debugger.state.HandlingDebuggerState
import app.debugger.state.IdleDebuggerState
import app.debugger.state.DebuggerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The debugger panel's model: m1 holds its state, K1 handles an event from the panel. */
class DebuggerViewModel {
    @JvmField
    val m1 = DebuggerStateHolder(IdleDebuggerState)

    /**
     * Declared above panelState and handledFlow because their initializers read m1 and this list,
     * and properties initialize in textual order.
     */
    private val handled = mutableListOf<DebuggerEvent>()

    /** The events handled so far, oldest first. */
    val handledEvents: List<DebuggerEvent> get() = handled.toList()

    /**
     * Both state changes reach panelState synchronously. A StateFlow keeps only its latest value,
     * so a collector may see only the final idle state, while handledFlow always gets a fresh copy
     * ending with the new event.
     */
    fun K1(event: DebuggerEvent) {
        m1.updateState(null, HandlingDebuggerState(event))
        panelState.value = m1.state
        handled.add(event)
        handledFlow.value = handledEvents
        m1.updateState(null, IdleDebuggerState)
        panelState.value = m1.state
    }

    private val entries = LinkedHashMap<String, debugging.DebuggerEntry>()

    /** The captured screens by id, each as last updated, in the order first seen. */
    val capturedEntries: List<debugging.DebuggerEntry> get() = entries.values.toList()

    /** Handles an updated captured screen (a rename, say): it replaces the entry with the same id. */
    fun K1(entry: debugging.DebuggerEntry) {
        // A known id keeps its first position in the map; a new id goes to the end.
        entries[entry.id] = entry
    }

    /** The panel's state, as its screen reads it. */
    private val panelState = MutableStateFlow<DebuggerState>(m1.state)
    val n1: StateFlow<DebuggerState> get() = panelState

    /** The events handled so far, as the screen reads them. */
    private val handledFlow = MutableStateFlow(handledEvents)
    val p1: StateFlow<List<DebuggerEvent>> get() = handledFlow

    /** The event picked on the screen, if any. */
    @JvmField
    val q1 = MutableStateFlow<DebuggerEvent?>(null)

    /** Where the panel was last dragged to (packed offset), null before any drag. */
    @JvmField
    val panelOffset = MutableStateFlow<Long?>(null)

    /** Handles a drag of the panel: it is placed where the drag ends. */
    fun L1(event: debugevents.MoveEvent) {
        panelOffset.value = event.target
    }

    /** The panel's state as last saved, to restore it with; null until saved. */
    var savedUiState: com.seldevel.debugger.ui.UiState? = null
        private set

    /** Keeps [uiState] as the panel's state to restore. */
    fun saveUiState(uiState: com.seldevel.debugger.ui.UiState) {
        savedUiState = uiState
    }
}
