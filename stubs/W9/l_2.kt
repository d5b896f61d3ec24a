// Stand-in for W9.l_2, a shrunk Material Components view that listens to touch exploration while
// attached: a0 is the accessibility manager, b0 the listener it registers (either may be null).
package W9

import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout

open class l_2(context: Context) : FrameLayout(context) {
    @JvmField
    var a0: AccessibilityManager? = context.getSystemService(AccessibilityManager::class.java)

    @JvmField
    var b0: T2.a_2? = null
}
