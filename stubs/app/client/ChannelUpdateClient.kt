// Stand-in for Airship's channel audience API client (an AAR, under a project-side name): sends a
// channel's collapsed changes and gives the request's result.
package app.client

import app.audience.mutations.AttributeChange
import app.audience.mutations.SubscriptionListChange
import app.audience.mutations.TagGroupChange
import app.http.RequestResult

fun interface ChannelUpdateClient {
    suspend fun update(
        channelId: String,
        tagGroups: List<TagGroupChange>,
        attributes: List<AttributeChange>,
        subscriptionLists: List<SubscriptionListChange>,
        tags: List<String>
    ): RequestResult
}
