/*
 * Three composable demos of Compose state and animation, each keeping its own remembered state and
 * recomposing when that state changes. AnimatableTest counts taps and, through an effect keyed on
 * the count, animates a background color toward one of two targets chosen by parity.
 * AnimatedContentTest steps a counter up or down with two buttons and slides the shown content
 * vertically on every change. TabTest keeps a selected index that positions a TabRow indicator and
 * fills a caption.
 */
package us.zoom.zclips

import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AnimatableTest() {
    // Changed only by the text's click handler; each new value restarts the LaunchedEffect below.
    var count by remember { mutableStateOf(0) }
    // Remembered so the current color survives recomposition and each animation starts from
    // wherever the previous one stopped.
    val color = remember { Animatable(Color.c()) }
    // Remembered so the same 2000 ms spec object is reused on every recomposition.
    val tweenSpec = remember { tween<Color>(2000, easing = FastOutLinearInEasing)
    }
    // Animate the background towards one of two colors whenever the count changes
    LaunchedEffect(count) {
        // Even counts target d(), odd counts target e(). For example, tapping from 0 to 1 gives 1
        // % 2 == 1, so e() is chosen.
        val endV = if (count % 2 == 0) Color.d() else Color.e()
        // animateTo suspends until it finishes. If count changes mid-animation, the effect is
        // cancelled and relaunched, and the next animation starts from the partly blended color.
        color.animateTo(endV, tweenSpec)
    }
    Box(Modifier.f().background(color.value)){
        // Only the text is clickable, so taps elsewhere in the box leave count unchanged.
        Text(text = "count = $count", modifier = Modifier.align(Alignment.Center).clickable { count = count + 1 })
    }
}


@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentTest() {
    Row(modifier = Modifier) {
        var count by remember { mutableStateOf(0) }
        // Writing through the delegated state gives AnimatedContent a new target and triggers the
        // transition.
        Button(onClick = {
            val nextValue = count + 1
            count = nextValue
        }){ Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "animate") }
        Button(onClick = {
            val nextValue = count - 1
            count = nextValue
        }){ Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "animate") }

        // New content slides in from above and old content slides out downward, whether the count
        // rose or fell.
        AnimatedContent(count, transitionSpec = { slideInVertically { -it } with slideOutVertically { it } }) { targetCount ->
            // Make sure to use `targetCount`, not `count`.
            Box(modifier = Modifier){
                CircularProgressIndicator()
                // Kotlin's % keeps the sign of the dividend, so -1 % 2 is -1, not 1, and negative
                // odd counts take the else branch.
                if (targetCount%2==1) {
                    Text(text = "empty%2=1", color = ZmBlue300, fontSize = 33.sp)
                } else {
                    Text(text = "empty%2=0", color = ZmOrange300, fontSize = 33.sp)
                }
                // Box stacks its children at the top-start corner, so the indicator and both texts
                // overlap.
                Text(text = "clipboard", color = ZmBlue300, fontSize = 33.sp)
            }
        }
    }
}

@Composable
@ExperimentalMaterial3Api
fun TabTest() {
    // Starts at 0 and is set only by a tab's onClick, so it always stays within the indices of
    // titles, which it[state] below relies on.
    var state by remember { mutableStateOf(0) }
    val titles = listOf("Tab 1", "Tab 2", "Tab 3 with lots of text bulabulabulabulabula")

    Column(modifier = Modifier) {
        TabRow(
            selectedTabIndex = state,
            indicator = {
                Box(
                    Modifier
                        .tabIndicatorOffset(it[state]) // Position the indicator at the current tab
                        .padding(5.dp)
                        .f()
                        .border(BorderStroke(2.dp, Color.e()), RoundedCornerShape(5.dp))
                )
            }
        ) {
            // Add tabs for all of our titles
            titles.forEachIndexed { index, title ->
                val isSelected = (state == index)
                // Every tab gets the same pair of colors, and Tab picks between them from
                // selected.
                val unselectedColor = Color.b()
                val selectedColor = Color.c()
                Tab(
                    text = { Text(title, overflow = TextOverflow.Ellipsis, maxLines = 2) },
                    selected = isSelected,
                    onClick = { state = index },
                    selectedContentColor = selectedColor,
                    unselectedContentColor = unselectedColor,
                )
            }
        }

        // state is zero-based, so selecting the first tab shows "Text tab 1 selected".
        Text(
            text = "Text tab ${state + 1} selected",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
