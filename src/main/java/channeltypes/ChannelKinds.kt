/*
 * Models a channel row: a ChannelKind carries the word its rows start with and a ChannelTexts,
 * which is a subtitle plus an action label. OnlineChannel and OfflineChannel add nothing but which
 * kind the row is.
 */
package channeltypes

/** A label a row shows and the description accessibility announces for it (null: the label). */
class ChannelLabel(val text: String, val contentDescription: String? = null)

/** The texts of a channel row: its [subtitle] and its [action]. */
class ChannelTexts(val subtitle: String, val action: ChannelLabel)

/** The kind of channel a row stands for: the word its rows start with and the texts they show. */
abstract class ChannelKind(val label: String, private val texts: ChannelTexts) {
    fun texts(): ChannelTexts = texts
}

/** A channel registered and reachable now. */
class OnlineChannel(label: String, texts: ChannelTexts) : ChannelKind(label, texts)

/** A channel added but not yet confirmed. */
class OfflineChannel(label: String, texts: ChannelTexts) : ChannelKind(label, texts)
