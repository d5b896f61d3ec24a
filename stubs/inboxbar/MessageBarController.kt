// Stand-in for Airship Message Center's message bar controller: the bar and the fragment it shows in.
package inboxbar

class MessageBarController(val barView: Any, val hostFragment: Any)
