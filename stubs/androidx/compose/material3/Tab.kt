// Stand-in for Material 3 Compose's Tab (androidx.compose.material3, an AAR no registry here serves):
// a tab records itself under Emission.root with its selected state and the colour its content takes,
// and keeps its click block on its modifier (a test or host calls click()).
package androidx.compose.material3

import androidx.compose.foundation.Clickable
import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Takes no enabled or interactionSource here, unlike Material 3's Tab.
 */
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor,
    content: () -> Unit,
) {
    val color = if (selected) selectedContentColor else unselectedContentColor
    Emission.emit("Tab", modifier.then(Clickable(true, onClick)), listOf(selected, color)) {
        LocalContentColor.provide(color) { content() }
    }
}

/** A tab whose content is its [text] slot. */
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: () -> Unit,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor,
) = Tab(selected, onClick, modifier, selectedContentColor, unselectedContentColor, text)
