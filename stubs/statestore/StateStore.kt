// Stand-in for Airship layout's state store (an AAR, under a short package name): the kept entries
// by state identifier, as a state flow.
package statestore

import kotlinx.coroutines.flow.MutableStateFlow

class StateStore {
    val states: Any = MutableStateFlow<Map<String, Any?>>(emptyMap())
}
