// Stand-in for Airship preference center internals (an AAR, under a short package name): the
// loaded config and subscriptions, the content a screen shows from them, the actions a screen
// sends, and the two tasks an action starts: one handles it (records it on the view model), one
// updates the screen's state from it.
package prefcenter

import app.channel.events.ContactChannel
import com.urbanairship.preferencecenter.ui.PreferenceCenterViewModel
import kotlinx.coroutines.CoroutineScope
import prefconfig.PreferenceConditions

class PreferenceItem(val id: String, val requiresOptIn: Boolean)

class PreferenceDisplay(val title: String?, val description: String?)

class PreferenceConfig(val id: String, val display: PreferenceDisplay, val items: List<PreferenceItem>)

class LoadedPreferences(
    val config: PreferenceConfig,
    val channelSubscriptions: Set<String>,
    val contactSubscriptions: Map<String, Set<String>>,
    val contactChannels: List<ContactChannel>
)

class ChannelState(val showPendingButton: Boolean, val showResendButton: Boolean)

class PreferenceContent(
    val config: PreferenceConfig,
    val conditions: PreferenceConditions,
    val items: List<PreferenceItem>,
    val title: String?,
    val description: String?,
    val channelSubscriptions: Set<String>,
    val contactSubscriptions: Map<String, Set<String>>,
    val contactChannels: List<ContactChannel>,
    val channelStates: Map<Any?, ChannelState>
)

open class PreferenceAction(val itemId: String?) {
    override fun toString(): String = "${javaClass.simpleName}($itemId)"
}

/** What the screen shows: the content once it loaded. */
class ContentLoaded(val content: PreferenceContent)

class HandleActionTask(
    private val viewModel: PreferenceCenterViewModel,
    private val action: PreferenceAction,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handledActions.add(action)
    }
}

class UpdateStateTask(
    private val viewModel: PreferenceCenterViewModel,
    private val action: PreferenceAction,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.lastAction = action
    }
}
