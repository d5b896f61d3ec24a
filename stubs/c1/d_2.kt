// Stand-in for c1.d_2, an obfuscated file of Compose Material's menus (an AAR; not published under
// this name): a is a dropdown menu, emitted with its content only while expanded; b is one item of
// it, emitted with its click action.
package c1

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier

object d_2 {
    @JvmStatic
    fun a(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, offset: Long, content: p1.b_2) {
        // Emits nothing once collapsed; Compose's DropdownMenu stays up through its exit
        // animation.
        if (expanded) {
            Emission.emit("DropdownMenu", modifier, listOf(offset, onDismissRequest)) { content.invoke(null, null, 0) }
        }
    }

    @JvmStatic
    fun b(onClick: () -> Unit, modifier: Modifier, content: p1.b_2) {
        Emission.emit("DropdownMenuItem", modifier, listOf(onClick)) { content.invoke(null, null, 0) }
    }
}
