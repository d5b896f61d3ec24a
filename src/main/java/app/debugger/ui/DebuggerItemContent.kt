/*
 * Holds fixed item lambdas that DebuggerEventRow puts around its detail rows. There is an 80dp top
 * spacer, a title read from string resources, and a small bottom spacer. Each is typed as a
 * LazyItemScope composable so it can be passed straight to item(content = ...).
 */
package app.debugger.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.seldevel.R
import widgets.TitleText

/**
 * Reusable components in Debugger event details list.
 */
internal object DebuggerItemContent {
    val TitleItem: @Composable (LazyItemScope.() -> Unit) = {
        TitleText(
            modifier = Modifier.padding(start = 40.dp, top = 20.dp, bottom = 16.dp),
            text = LocalContext.current.getString(R.string.seldevel_debugger_event_details_title)
        )
    }

    val SpacerLarge: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(80.dp))
    }

    /**
     * The spacer has no content of its own, so its 16dp bottom padding is its whole height.
     */
    val SpacerSmall: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
    }
}
