// Stand-in for Airship layout's container view (an AAR, under a short package name) and the task
// posted to it that hands a container's result payload to the callback bound to it.
package layoutviews

import android.content.Context
import android.widget.FrameLayout

class ContainerLayoutView(context: Context) : FrameLayout(context)

class ContainerUpdateTask(
    private val payload: Any?,
    private val view: ContainerLayoutView,
    private val callback: (Any?) -> Unit,
    private val flags: Int
) : Runnable {
    override fun run() = callback(payload)
}
