package theme

import androidx.compose.ui.graphics.Color
import runtime.SlotComposer

/** Composition locals of the debugger's theme. */
object ThemeLocals {
    /** The [DebugTheme] in force: a dark grey background unless one is provided. */
    @JvmField
    val LOCAL_THEME = SlotComposer.LocalKey("LocalDebugTheme", DebugTheme(Color(0xff303030L shl 32)))
}
