/*
 * run only calls player.flushPendingInit, on whatever thread the task is posted to.
 */
package tasks

import player.VideoPlayer

/** Posted whenever the manager makes a new player view: applies a waiting initialize to it. */
class DelayedAction(val player: VideoPlayer, val kind: Int) : Runnable {
    override fun run() {
        player.flushPendingInit()
    }
}
