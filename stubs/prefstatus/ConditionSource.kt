// Stand-in for Airship preference center's condition state (an AAR, under a short package name):
// whether the user is opted in to notifications, read from where the conditions come from.
package prefstatus

class ConditionState(private val optedIn: Boolean) {
    fun isOptedIn(): Boolean = optedIn
}

fun interface ConditionSource {
    fun conditionState(): ConditionState
}

/** The state of an app permission, as the SDK's permission checks report it. */
enum class PermissionState { GRANTED, DENIED, NOT_DETERMINED }
