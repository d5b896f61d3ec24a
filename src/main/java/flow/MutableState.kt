package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state that can be set and compared-and-set: a state flow of any value. */
typealias MutableState = MutableStateFlow<Any?>
