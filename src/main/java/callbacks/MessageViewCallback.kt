package callbacks

/** The listener of a message's view; [owner] is the model the view's actions go to. */
class MessageViewCallback(val owner: Any)
