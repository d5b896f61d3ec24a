package app.layout

import androidx.compose.ui.Alignment
import app.config.PanelConfig

/** Where a styled panel part sits in its box: top center for "top", else bottom center. */
fun PanelConfig?.toAlignment(): Alignment =
    if (this?.position == "top") Alignment.TopCenter else Alignment.BottomCenter
