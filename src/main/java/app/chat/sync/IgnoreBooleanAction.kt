/*
 * A Boolean callback that discards its argument and does nothing.
 */
package app.chat.sync

class IgnoreBooleanAction: (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            // NO OPERATION
        }

    }
