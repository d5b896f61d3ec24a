package app.channel.model

/** A registered channel, known by its [id]. */
data class Channel(val id: String, val type: String)
