/*
 * Executes commands on behalf of owner, choosing how by kind.
 */
package app.camera

import java.util.concurrent.Executor

/** Runs tasks for owner; kind 0 runs a BackgroundScope's work on its sequential executor. */
class ScopeExecutor(@JvmField val owner: Any, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        when (kind) {
            // owner must then be a BackgroundScope, or the cast throws ClassCastException. Any
            // other kind does nothing with the command.
            0 -> (owner as BackgroundScope).sequentialExecutor.execute(command)
        }
    }
}
