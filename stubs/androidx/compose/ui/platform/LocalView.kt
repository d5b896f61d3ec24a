// Stand-in for androidx.compose.ui.platform's LocalView and LocalLayoutDirection (Compose UI, an
// AAR): the view that hosts the composition (a host provides it) and the layout direction, left to
// right unless provided.
package androidx.compose.ui.platform

import android.view.View
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.unit.LayoutDirection

val LocalView = CompositionLocal<View> { throw IllegalStateException("No view hosts this composition") }

/**
 * Compose throws when nothing is provided; this gives Ltr.
 */
val LocalLayoutDirection = CompositionLocal<LayoutDirection> { LayoutDirection.Ltr }
