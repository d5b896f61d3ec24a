package flow

import kotlinx.coroutines.flow.StateFlow

/** A state handed out for reading only. */
typealias ReadOnlyState = StateFlow<Any?>
