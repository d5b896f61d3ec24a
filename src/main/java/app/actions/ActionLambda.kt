/*
 * Turns any no-argument function into an accessibility action that returns true whatever the
 * handler returns; an exception from the handler propagates.
 */
package app.actions

/**
 * An accessibility action's body: runs [handler] and reports the action handled. [tag] names the
 * caller's case (2 is a labelled click).
 */
class ActionLambda(@JvmField val handler: Function0<*>, @JvmField val tag: Int) : Function0<Boolean> {
    override fun invoke(): Boolean {
        handler()
        return true
    }
}
