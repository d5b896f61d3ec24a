/*
 * Receives a finished action's arguments, which may be null, and its result.
 */
package actions

import app.actions.ActionResult
import arguments.ActionArguments

/** Told when an action run with [ActionArguments] has finished. */
interface ActionCompletionCallback {
    fun onFinish(arguments: ActionArguments?, result: ActionResult)
}
