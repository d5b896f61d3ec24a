// Stand-in for WorkManager's constraints tracking (androidx.work, an AAR, under a short package
// name): whether a work spec's constraints are met, told to a listener.
package workconstraints

import androidx.work.impl.model.WorkSpec

sealed class ConstraintsState {
    object Met : ConstraintsState()
    class NotMet(val reason: Int) : ConstraintsState()
}

fun interface ConstraintsListener {
    fun onConstraintsStateChanged(spec: WorkSpec, state: ConstraintsState)
}
