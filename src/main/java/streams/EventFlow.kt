/*
 * Passes every SharedFlow member to a private MutableSharedFlow with no replay and no buffer. push
 * therefore suspends until every current collector has taken the value, and a value pushed with no
 * collectors is lost.
 */
package streams

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A hot flow of events, such as the inbox's refresh events (app.camera.stream.ActivityBinding): a
 * value [push]ed reaches every collector collecting at that time.
 */
class EventFlow private constructor(private val flow: MutableSharedFlow<Any?>) : SharedFlow<Any?> by flow {
    constructor() : this(MutableSharedFlow())

    suspend fun push(value: Any?) = flow.emit(value)
}
