package app.util

import app.launcher.LauncherDragListener

/**
 * Work posted to run a little later. Kind 8 (owner a LauncherDragListener): the launcher's move
 * into the dismiss area is stopped if it is still running by then.
 */
class DelayedAction(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        (owner as LauncherDragListener).cancelAnimation()
    }
}
