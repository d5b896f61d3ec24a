package com.seldevel.data.remote.seldevel.response.action

/**
 * An action of a step as the server sends it: the registered action [type] to run, the event it
 * runs [on] ("tap", "longPress" or "navigate") and its [config], handed to the action's factory.
 */
data class ActionResponse(
    val type: String,
    val on: String,
    val config: Any?
)
