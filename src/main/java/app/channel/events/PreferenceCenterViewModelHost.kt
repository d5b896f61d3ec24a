/*
 * Both interfaces are fun interfaces, so one lambda can supply the handler and another can take
 * each action.
 */
package app.channel.events

/** A view of the preference center and the model its actions go to. */
fun interface PreferenceCenterViewModelHost {
    fun viewModel(): Handler

    /** Takes the actions of the preference center's views. */
    fun interface Handler {
        fun handle(action: Any)
    }
}
