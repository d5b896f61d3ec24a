/*
 * Plain data for one trigger: a nullable id, an action name and a parameter map. The nested enum
 * names the single kind of trigger action used, a chat invite.
 */
package com.zoho.livechat.android.modules.triggers.domain.entities

/**
 * A trigger the widget keeps for a visitor action: its id, what it does when the action happens
 * (its action, e.g. a chat invite) and the values it was set up with.
 */
class Trigger(
    val id: String?,
    val action: String?,
    val params: Map<String, Any?>?
) {
    /** The kinds of what a trigger does (its action): inviting the visitor to a chat. */
    enum class Type {
        SendChatInvite
    }
}
