/*
 * Builds an avatar action menu in Compose: a rounded panel holding a list of actions taken from a
 * Zm3DAvaterActionState, followed by a separate cancel row. Each action row shows its item's label
 * and colour resources. Tapping it passes the state's current targetItem to that item's execute
 * callback, while the cancel row calls onCancel. Every row hides its inner text from accessibility
 * and exposes a single description built from one shared button template, so each row is announced
 * once.
 */
package us.zoom.feature.videoeffects.ui.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

/**
 * Renders the menu with a default-constructed state, so the preview shows whatever actions that
 * default holds.
 */
@Preview
@Composable
fun Preview() {
    ActionMenu(
        state = Zm3DAvaterActionState()
    )
}

@Composable
fun ActionMenu(
    state: Zm3DAvaterActionState,
    modifier: Modifier = Modifier,
) {
    val actionItems = state.actions
    Column(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.zm_v1_gray_1800),
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        // With weight(1f, fill = false) the list takes only as much height as its rows need, but
        // it can never push the cancel row out of the panel; extra actions scroll instead.
        LazyColumn(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.zm_v1_gray_1400),
                    shape = RoundedCornerShape(16.dp)
                )
                .fillMaxWidth()
                .weight(1f, fill = false)
        ) {
            // The index is used only to decide where dividers go.
            itemsIndexed(actionItems) { index, item ->
                val contentDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    stringResource(item.textRes),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .padding(horizontal = 12.dp)
                        .clickable {
                            // The action only runs while an avatar is selected
                            val nonNullItem = state.targetItem
                            // Copying targetItem into a local lets the null check smart-cast it,
                            // and it is read at tap time rather than at composition, so the latest
                            // selection is used.
                            if (nonNullItem != null) {
                                item.execute
                                    .invoke(nonNullItem)
                            }
                        }
                        .clearAndSetSemantics { this.contentDescription = contentDescription },
                ) {
                    // Clearing the text's own semantics keeps the label from being announced a
                    // second time next to the row's description.
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .clearAndSetSemantics { },
                        text = stringResource(item.textRes),
                        color = colorResource(
                            id = item.textColor
                        ),
                        fontSize = 16.sp
                    )
                }
                // Dividers go only between rows: with three actions lastIndex is 2, so dividers
                // follow rows 0 and 1 and none follows the last.
                if (index < actionItems.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = colorResource(id = R.color.zm_v1_white_alpha9),
                        thickness = 0.5.dp
                    )
                }
            }
        }

        // The cancel label is wrapped in the same accessibility template as the action rows, so
        // all rows are announced in the same form.
        val contentDescription = stringResource(
            R.string.zm_accessibility_button_99142,
            stringResource(R.string.zm_btn_cancel),
        )
        // Leaves a gap between the action list's panel and the cancel row.
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .clickable { state.onCancel.invoke() }
                .clearAndSetSemantics { this.contentDescription = contentDescription }
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .clearAndSetSemantics { },
                text = stringResource(R.string.zm_btn_cancel),
                color = colorResource(id = R.color.zm_v1_white),
                fontSize = 16.sp
            )
        }
    }
}
