package app.messagecenter

import com.urbanairship.messagecenter.ui.view.MessageListView

/** The select-all button of the message list: its click selects every message or, when all are selected, none. */
class SelectAllHandle(val messageList: MessageListView)
