package debugui

import transitions.TransitionState

/** What hosts the debugger panel: [transition] shows (true) or hides (false) it. */
class PanelHost(val transition: TransitionState)
