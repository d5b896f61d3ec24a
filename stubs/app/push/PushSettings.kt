// Stand-in for Airship's push manager status (an AAR, under a project-side name): whether the user
// has opted in to push, as the push manager holds it.
package app.push

class PushSettings(private val manager: push.PushManager) {
    fun currentStatus(): Boolean = manager.stateHolder.flow.state.value == true
}
