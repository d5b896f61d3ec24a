/*
 * Groups the tag, attribute and subscription changes made for one channel.
 */
package app.overrides.channel

import app.audience.mutations.AttributeChange
import app.audience.mutations.SubscriptionListChange
import app.audience.mutations.TagGroupChange

/** Edits already sent for a channel, applied locally until the server's data has them. */
data class ChannelOverrides(
    val tags: List<TagGroupChange>,
    val attributes: List<AttributeChange>,
    val subscriptions: List<SubscriptionListChange>,
)

/**
 * Pairs overrides with the channel id they apply to, so a list of entries can cover several
 * channels.
 */
data class ChannelOverridesEntry(val channelId: String, val overrides: ChannelOverrides)
