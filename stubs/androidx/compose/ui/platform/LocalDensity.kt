// Stand-in for androidx.compose.ui.platform.LocalDensity (Compose UI, an AAR): the density of the
// screen content is laid out on, one pixel per dp unless provided.
package androidx.compose.ui.platform

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.unit.Density

/**
 * Compose throws when nothing is provided; this gives density 1.
 */
val LocalDensity = CompositionLocal<Density> { Density { 1f } }
