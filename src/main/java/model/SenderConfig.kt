package model

/** The sender messages go out under. */
data class SenderConfig(val senderId: String)
