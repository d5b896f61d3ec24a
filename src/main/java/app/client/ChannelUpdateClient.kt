/*
 * Carries all four kinds of audience edit for one channel in a single suspend call.
 */
package app.client

import app.audience.mutations.AttributeChange
import app.audience.mutations.SubscriptionListChange
import app.audience.mutations.TagGroupChange

/** Sends a channel's audience edits to the server and gives the request's result. */
fun interface ChannelUpdateClient {
    /**
     * The result is typed Any, so callers cast it themselves.
     */
    suspend fun update(
        channelId: String,
        tagGroups: List<TagGroupChange>,
        attributes: List<AttributeChange>,
        subscriptionLists: List<SubscriptionListChange>,
        tags: List<String>,
    ): Any
}
