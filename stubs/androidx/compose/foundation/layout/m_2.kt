// Stand-in for androidx.compose.foundation.layout.m_2, an obfuscated file of Compose foundation's size
// modifiers (an AAR; not published under this name): f fills the size offered, h fills its width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object m_2 {
    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.fillMaxSize(1f)

    @JvmStatic
    fun h(modifier: Modifier): Modifier = modifier.fillMaxWidth(1f)
}
