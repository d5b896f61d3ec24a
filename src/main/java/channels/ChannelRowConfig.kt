package channels

import channeltypes.ChannelKind
import channeltypes.ChannelLabel

/** The trailing action of a row (its button's label). */
class RowActions(val trailing: ChannelLabel)

/** How channel rows look: their channel [type] and [actions]. */
class ChannelRowStyle(val type: ChannelKind, val actions: RowActions)

/** The settings a channel row is built with. */
class ChannelRowConfig(val style: ChannelRowStyle)
