// Stand-in for androidx.compose.ui.viewinterop's AndroidView (Compose UI, an AAR): hosts an Android
// view in composed content. Here the view is made by the factory from the provided LocalContext and
// then updated; the last one made is kept in lastView for the host to attach.
package androidx.compose.ui.viewinterop

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

object AndroidViews {
    @JvmStatic
    var lastView: View? = null
}

@Suppress("UNCHECKED_CAST")
fun AndroidView(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int) {
    // The factory runs on every call; Compose makes the view once and reuses it.
    val view = (factory as (Any?) -> Any?)(LocalContext.current) as View
    if ((defaults and 4) == 0) (update as ((Any?) -> Any?)?)?.invoke(view)
    AndroidViews.lastView = view
}
