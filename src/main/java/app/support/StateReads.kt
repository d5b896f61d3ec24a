package app.support

import kotlinx.coroutines.flow.StateFlow

/** The value this state holds now, as a screen reads it when drawn. */
fun <T> StateFlow<T>.m(): T = value
