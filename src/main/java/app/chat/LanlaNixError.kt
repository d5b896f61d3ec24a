package app.chat

/** Why a visitor's chat action can't go ahead, told as the failure of its result. */
sealed class LanlaNixError(message: String) : Exception(message) {
    /** The visitor has no name of their own, and the action (a call) needs one. */
    object NicknameRequired : LanlaNixError("A nickname is required")
}
