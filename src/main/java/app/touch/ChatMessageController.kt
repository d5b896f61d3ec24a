package app.touch

import androidx.recyclerview.widget.ItemTouchHelper

/** The swipe helper of the chat's message list, run by the given FlowSource. */
class ChatMessageController(val source: FlowSource) : ItemTouchHelper(source)
