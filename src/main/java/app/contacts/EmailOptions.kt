package app.contacts

import json.JsonMap

/**
 * How an email address was opted in: the times (ms, -1 when not) of transactional and commercial
 * opt-in, extra properties, and whether a confirmation mail is sent first.
 */
class EmailOptions(
    val transactionalOptedIn: Long,
    val commercialOptedIn: Long,
    val properties: JsonMap?,
    val doubleOptIn: Boolean,
)

/** The sender an SMS number is registered with. */
class SenderOptions(val senderId: String)

/** An email address added but not yet registered. */
class PendingEmailInfo(val address: String, val options: EmailOptions) : ContactInfo

/** A registered email channel and its opt-in and opt-out times (null when never). */
class RegisteredEmailInfo(
    val channelId: String,
    val address: String,
    val transactionalOptedIn: Long?,
    val transactionalOptedOut: Long?,
    val commercialOptedIn: Long?,
    val commercialOptedOut: Long?,
) : ContactInfo

/** An SMS number added but not yet registered. */
class PendingSmsInfo(val address: String, val options: SenderOptions) : ContactInfo

/** A registered SMS channel: its number, whether it opted in, and the sender. */
class RegisteredSmsInfo(val channelId: String, val address: String, val isOptIn: Boolean, val senderId: String) : ContactInfo
