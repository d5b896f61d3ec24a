// Stand-in for Airship's audience overrides (an AAR, under project-side names): the changes sent
// for a channel, kept so that they apply locally until the audience is fetched again.
package app.overrides.channel

import app.audience.mutations.AttributeChange
import app.audience.mutations.SubscriptionListChange
import app.audience.mutations.TagGroupChange

class ChannelOverrides(
    val tagGroups: List<TagGroupChange>,
    val attributes: List<AttributeChange>,
    val subscriptionLists: List<SubscriptionListChange>
)

class ChannelOverridesEntry(val channelId: String, val overrides: ChannelOverrides)
