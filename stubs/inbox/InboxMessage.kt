// Stand-in for a message of Airship's Message Center inbox (an AAR SDK, under a short package name):
// its id and whether it was read.
package inbox

class InboxMessage(val id: String, var isRead: Boolean)
