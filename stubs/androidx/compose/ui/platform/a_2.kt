// Stand-in for androidx.compose.ui.platform.a_2, Compose UI's shrunk name for the compose view base
// (AbstractComposeView): a view that hosts composed content.
package androidx.compose.ui.platform

import android.content.Context

open class a_2(context: Context) : AbstractComposeView(context)
