package app.flow

/** The state of one form, ranked against the others by [rank] and told apart by [key]. */
class FormState(@JvmField val key: String, @JvmField val rank: Int)
