// Stand-in for Airship Message Center's list state once the inbox is loaded: its messages.
package inboxstate

import inbox.InboxMessage

class LoadedInbox(val messages: List<InboxMessage>)
