/*
 * With kind 26 the action must be a RefreshAction or the cast throws; any other kind is ignored
 * without a sign.
 */
package app.messagecenter

/** Hands a message list result to the action that asked for it; [kind] 26 ends a refresh. */
class ActionResultCallback(private val action: MessageListEvent, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        when (kind) {
            26 -> (action as RefreshAction).onRefreshed(success)
        }
    }
}
