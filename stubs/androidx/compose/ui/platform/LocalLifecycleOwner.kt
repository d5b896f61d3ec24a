// Stand-in for androidx.compose.ui.platform.LocalLifecycleOwner (Compose UI, an AAR): the
// lifecycle owner of the composition, provided by the host.
package androidx.compose.ui.platform

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.LifecycleOwner

val LocalLifecycleOwner: CompositionLocal<LifecycleOwner> =
    compositionLocalOf { throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present") }
