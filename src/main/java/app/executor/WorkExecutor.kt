/*
 * Wraps a named ExecutorService and forwards each command to it unchanged; the name is only a
 * label here.
 */
package app.executor

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** An executor of one kind of load work (disk, source, unlimited source, animation). */
class WorkExecutor(val name: String, private val delegate: ExecutorService) : Executor {
    override fun execute(command: Runnable) = delegate.execute(command)
}
