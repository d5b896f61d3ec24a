/*
 * Holds its view weakly; the reference yields null once the view is collected.
 */
package hosting

import android.view.View
import java.lang.ref.WeakReference

/** The view content is hosted in, held weakly so a gone host is not kept alive. */
class HostRef(val viewRef: WeakReference<View>) {
    constructor(view: View) : this(WeakReference(view))
}
