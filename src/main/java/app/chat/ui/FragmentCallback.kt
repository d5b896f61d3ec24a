package app.chat.ui

/** Hands the chat screen on to what is made for it (ChatViewSetupLambda's index 3). */
class FragmentCallback(val fragment: ChatFragment)
