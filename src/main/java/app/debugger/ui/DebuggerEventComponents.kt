/*
 * Shows the details of one debugger event as a scrolling list. The list starts with the spacer and
 * title items from DebuggerItemContent, then has one tappable row per details entry, then a small
 * spacer. A back button is composed after the list. The list's scroll state decides whether the
 * button is visible. Tapping a row copies its source text to the clipboard and shows that text in
 * a short toast.
 */
package app.debugger.ui

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import model.EventWrapper
import scrollbar.verticalScrollbar
import widgets.BackButton
import widgets.PrimaryText
import widgets.SecondaryText
import widgets.TrailingIcon

/**
 * Composable components in Debugger event details.
 */
internal object DebuggerEventComponents {

    private val DebuggerRowHeight = 56.dp

    @Composable
    fun DebuggerEventRow(
        debuggerEventItem: EventWrapper,
        navController: NavHostController
    ) {
        // The same state object goes to the list and to the scrollbar modifier, so the scrollbar
        // follows the list. It is also read below to decide whether the back button shows.
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize().verticalScrollbar(lazyListState),
            state = lazyListState
        ) {
            // The large spacer is added first, so index 0 is always the spacer and the title sits
            // at index 1.
            item(content = DebuggerItemContent.SpacerLarge)
            item(content = DebuggerItemContent.TitleItem)
            // Each details entry adds one row, in the collection's iteration order. Empty details
            // leave only the two spacers and the title.
            debuggerEventItem.details.forEach { (title, eventSource) ->
                item { DebuggerEventListItem(title, eventSource) }
            }
            item(content = DebuggerItemContent.SpacerSmall)
        }
        // Wrapping the index in remembered derived state keeps one state object across
        // recompositions.
        val firstVisibleItemIndex = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
        // The scroll offset is in pixels, so dividing by density gives dp. For example, at density
        // 2.75, an offset of 110px is 40dp, which is below 56dp, but 154px is exactly 56dp and is
        // not.
        val isWithinFirstRow = with(LocalDensity.current) {
            Dp(lazyListState.firstVisibleItemScrollOffset / density)
        } < DebuggerRowHeight
        // The back button shows only while the list is scrolled less than one row from the top
        val showIcon = firstVisibleItemIndex.value == 0 && isWithinFirstRow
        val iconModifier = Modifier.padding(start = 8.dp, top = 12.dp)
        // The button is always composed, and only its visible flag changes with scrolling.
        BackButton(
            modifier = iconModifier,
            onClick = { navController.popBackStack() },
            visible = showIcon
        )
    }

    /**
     * This is an extension on LazyItemScope because fillParentMaxWidth exists only inside a lazy
     * item.
     */
    @Composable
    private fun LazyItemScope.DebuggerEventListItem(
        title: String,
        eventSource: String,
    ) {
        val clipboardManager = LocalClipboardManager.current
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillParentMaxWidth()
                .clickable {
                    // Only the source text is copied and toasted, not the title.
                    clipboardManager.setText(AnnotatedString(eventSource))
                    Toast.makeText(context, eventSource, Toast.LENGTH_SHORT).show()
                }
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text column all the width left over, which keeps TrailingIcon at
            // the row's end.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(vertical = 20.dp)
            ) {
                PrimaryText(text = title)
                SecondaryText(text = eventSource)
            }
            TrailingIcon()
        }
    }
}
