// Stand-in for Compose UI's LocalResources (androidx.compose.ui.platform, an AAR no registry here
// serves): the resources of the app the content runs in, unless provided.
package androidx.compose.ui.platform

import android.content.res.Resources
import androidx.compose.runtime.CompositionLocal

val LocalResources = CompositionLocal<Resources> {
    val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.content.Context
    app.resources
}
