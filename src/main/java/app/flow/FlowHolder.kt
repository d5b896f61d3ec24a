package app.flow

import app.chat.ui.FragmentCallback

/** Holds the chat screen's callback for the flow made from it (ChatViewSetupLambda's index 3). */
class FlowHolder(val callback: FragmentCallback)
