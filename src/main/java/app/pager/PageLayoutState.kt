/*
 * Groups four integer mutable states, all starting at 0, with a derived pager state whose
 * computation StateLambda performs using this instance.
 */
package app.pager

import androidx.compose.ui.unit.Density
import feature.StateLambda
import runtime.ComposeRuntime

public class PageLayoutState(public final val density: Density) {
    public final val pageCountState = ComposeRuntime.mutableStateOf(0)
    public final val currentPageState = ComposeRuntime.mutableStateOf(0)
    public final val pageOffsetState = ComposeRuntime.mutableStateOf(0)
    public final val pageSizeState = ComposeRuntime.mutableStateOf(0)
    public final val pagerState = ComposeRuntime.derivedStateOf(StateLambda(this, 18))
}
