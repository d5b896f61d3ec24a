/*
 * Callers must handle a null adapter until the chat's messages load.
 */
package fragments

import androidx.fragment.app.Fragment

/** A chat's messages; the adapter is set once the chat's messages are loaded. */
class MessagesFragment : Fragment() {
    var adapter: MessagesAdapter? = null
}
