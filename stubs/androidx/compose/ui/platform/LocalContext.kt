// Stand-in for androidx.compose.ui.platform.LocalContext (Compose UI, an AAR): the Android context
// of the content being composed, which the host provides.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.CompositionLocal

val LocalContext = CompositionLocal<Context> { error("CompositionLocal LocalContext not present") }
