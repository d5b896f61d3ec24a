package he

import app.debug.DebugInfo

/** The widget's debug report under its shrunk name: the chat's [DebugInfo], a note for the widget's debug log. */
typealias r_2 = DebugInfo

/** A debug report that carries only a code (the launcher's view removal sends 0 when it fails). */
class i_2(code: Int) : DebugInfo(mapOf("code" to code))
