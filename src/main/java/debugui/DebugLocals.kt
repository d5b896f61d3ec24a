package debugui

import runtime.SlotComposer

/** Composition locals of the debugger UI. */
object DebugLocals {
    /** The [PanelHost] the debugger's content is shown in; none outside a panel. */
    @JvmField
    val LOCAL_PANEL_HOST = SlotComposer.LocalKey("LocalPanelHost", null)
}
