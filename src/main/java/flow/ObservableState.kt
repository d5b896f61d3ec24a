package flow

import kotlinx.coroutines.flow.StateFlow

/** A state that can be read and watched: a state flow of any value. */
typealias ObservableState = StateFlow<Any?>
